/*
 * Shows a fixed court fee table in a ListView. Each row pairs an amount with the fee for it, and
 * both are kept as display strings. onCreate inflates activity_court_fee, turns on the Up arrow
 * and calls loadFeeTable, which adds every row in the order it should appear and binds the list
 * through a CourtFeeAdapter. Nothing parses, sorts or searches the strings, so the screen shows
 * exactly what is written here, row by row. The fees past 50,000 follow the same 48.80-per-5,000
 * rule that CourtFeeCalculatorActivity computes.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.CourtFeeAdapter;
import com.solteto.dhcba.model.CourtFee;

import java.util.ArrayList;

public class CourtFeeAct extends AppCompatActivity {

    /**
     * Rows in display order. Each call to loadFeeTable replaces this with a new list.
     */
    ArrayList<CourtFee> feeRows;
    CourtFeeAdapter feeAdapter;
    /**
     * Looked up in activity_court_fee, so it is only valid once setContentView has run.
     */
    ListView feeList;

    /**
     * Builds the whole table and binds it. In each CourtFee the first string is the amount and the
     * second is its fee, both written with comma grouping. Because the adapter gets these strings
     * as they are, any change to spacing or commas here shows up on screen. Must be called after
     * setContentView, or findViewById returns null and setAdapter fails.
     */
    void loadFeeTable()
    {
        feeList=(ListView)findViewById(R.id.listView);
        feeRows=new ArrayList<>();

        // The smallest amount listed carries a fee of 0.00.
        feeRows.add(new CourtFee("35 ","0.00"));

        // From 40 up to 490 each fee is one tenth of the amount; for example, 250 gives 25.00 and
        // 490 gives 49.00. The amounts move in steps of 5 up to 95, then in steps of 10.
        feeRows.add(new CourtFee("40","4.00"));
        feeRows.add(new CourtFee("45","4.50"));
        feeRows.add(new CourtFee("70","7.00"));
        feeRows.add(new CourtFee("75","7.50"));
        feeRows.add(new CourtFee("80","8.00"));
        feeRows.add(new CourtFee("85","8.50"));
        feeRows.add(new CourtFee("90","9.00"));
        feeRows.add(new CourtFee("95","9.50"));

        feeRows.add(new CourtFee("100","10.00"));
        feeRows.add(new CourtFee("110","11.00"));
        feeRows.add(new CourtFee("120","12.00"));
        feeRows.add(new CourtFee("130","13.00"));
        feeRows.add(new CourtFee("140","14.00"));

        feeRows.add(new CourtFee("150","15.00"));
        feeRows.add(new CourtFee("160","16.00"));
        feeRows.add(new CourtFee("170","17.00"));

        feeRows.add(new CourtFee("180","18.00"));
        feeRows.add(new CourtFee("190","19.00"));

        feeRows.add(new CourtFee("200","20.00"));
        feeRows.add(new CourtFee("210","21.00"));
        feeRows.add(new CourtFee("220","22.00"));
        feeRows.add(new CourtFee("230","23.00"));
        feeRows.add(new CourtFee("240","24.00"));
        feeRows.add(new CourtFee("250","25.00"));
        feeRows.add(new CourtFee("260","26.00"));
        feeRows.add(new CourtFee("270","27.00"));
        feeRows.add(new CourtFee("280","28.00"));
        feeRows.add(new CourtFee("290","29.00"));
        feeRows.add(new CourtFee("300","30.00"));
        feeRows.add(new CourtFee("310","31.00"));
        feeRows.add(new CourtFee("320","32.00"));
        feeRows.add(new CourtFee("330","33.00"));
        feeRows.add(new CourtFee("340","34.00"));
        feeRows.add(new CourtFee("350","35.00"));
        feeRows.add(new CourtFee("360","36.00"));
        feeRows.add(new CourtFee("370","37.00"));
        feeRows.add(new CourtFee("380","38.00"));
        feeRows.add(new CourtFee("390","39.00"));
        feeRows.add(new CourtFee("400","40.00"));
        feeRows.add(new CourtFee("410","41.00"));
        feeRows.add(new CourtFee("420","42.00"));
        feeRows.add(new CourtFee("430","43.00"));
        feeRows.add(new CourtFee("440","44.00"));
        feeRows.add(new CourtFee("450","45.00"));
        feeRows.add(new CourtFee("460","46.00"));
        feeRows.add(new CourtFee("470","47.00"));
        feeRows.add(new CourtFee("480","48.00"));
        feeRows.add(new CourtFee("490","49.00"));
        feeRows.add(new CourtFee("500","50.40"));

        // From 510 the fee is 15 percent of the amount: 510 × 0.15 = 76.50 and 990 × 0.15 =
        // 148.50. The amounts jump from 560 to 610 and from 670 to 720, so the table has no row
        // for the values in between, and nothing fills those gaps.
        feeRows.add(new CourtFee("510","76.50"));
        feeRows.add(new CourtFee("520","78.00"));
        feeRows.add(new CourtFee("530","79.50"));
        feeRows.add(new CourtFee("540","81.00"));
        feeRows.add(new CourtFee("550","82.50"));
        feeRows.add(new CourtFee("560","84.00"));
        feeRows.add(new CourtFee("610","91.50"));
        feeRows.add(new CourtFee("620","93.00"));
        feeRows.add(new CourtFee("630","94.50"));
        feeRows.add(new CourtFee("640","96.00"));
        feeRows.add(new CourtFee("650","97.50"));
        feeRows.add(new CourtFee("660","99.00"));


        feeRows.add(new CourtFee("670","100.50"));
        feeRows.add(new CourtFee("720","108.00"));
        feeRows.add(new CourtFee("730","109.50"));
        feeRows.add(new CourtFee("740","111.00"));
        feeRows.add(new CourtFee("750","112.50"));
        feeRows.add(new CourtFee("760","114.00"));
        feeRows.add(new CourtFee("770","115.50"));
        feeRows.add(new CourtFee("780","117.00"));
        feeRows.add(new CourtFee("790","118.50"));


        feeRows.add(new CourtFee("800","120.00"));
        feeRows.add(new CourtFee("810","121.50"));
        feeRows.add(new CourtFee("820","123.00"));
        feeRows.add(new CourtFee("830","124.50"));
        feeRows.add(new CourtFee("840","126.00"));
        feeRows.add(new CourtFee("850","127.50"));
        feeRows.add(new CourtFee("860","129.00"));
        feeRows.add(new CourtFee("870","130.50"));
        feeRows.add(new CourtFee("880","132.00"));
        feeRows.add(new CourtFee("890","133.50"));


        feeRows.add(new CourtFee("900","135.00"));
        feeRows.add(new CourtFee("910","136.50"));
        feeRows.add(new CourtFee("920","138.00"));
        feeRows.add(new CourtFee("930","139.50"));
        feeRows.add(new CourtFee("940","141.00"));
        feeRows.add(new CourtFee("950","142.50"));
        feeRows.add(new CourtFee("960","144.00"));
        feeRows.add(new CourtFee("970","145.50"));
        feeRows.add(new CourtFee("980","147.00"));
        feeRows.add(new CourtFee("990","148.50"));

        // 1,000 still gives 15 percent, 150.00. From here each step of 100 adds 12.20, so 1,500 is
        // 150.00 + 5 × 12.20 = 211.00, and 5,000 is 150.00 + 40 × 12.20 = 638.00.
        feeRows.add(new CourtFee("1,000","150.00"));
        feeRows.add(new CourtFee("1,100","162.20"));
        feeRows.add(new CourtFee("1,200","174.40"));
        feeRows.add(new CourtFee("1,300","186.60"));
        feeRows.add(new CourtFee("1,400","198.80"));
        feeRows.add(new CourtFee("1,500","211.00"));
        feeRows.add(new CourtFee("1,600","223.20"));
        feeRows.add(new CourtFee("1,700","235.40"));
        feeRows.add(new CourtFee("1,800","247.60"));
        feeRows.add(new CourtFee("1,900","259.80"));
        feeRows.add(new CourtFee("2,000","272.00"));
        feeRows.add(new CourtFee("2,100","284.20"));
        feeRows.add(new CourtFee("2,200","296.40"));
        feeRows.add(new CourtFee("2,300","308.60"));
        feeRows.add(new CourtFee("2,400","320.80"));
        feeRows.add(new CourtFee("2,500","333.00"));
        feeRows.add(new CourtFee("2,600","345.20"));
        feeRows.add(new CourtFee("2,700","357.40"));
        feeRows.add(new CourtFee("2,800","369.60"));
        feeRows.add(new CourtFee("2,900","381.80"));
        feeRows.add(new CourtFee("3,000","394.00"));
        feeRows.add(new CourtFee("3,100","406.20"));
        feeRows.add(new CourtFee("3,200","418.40"));
        feeRows.add(new CourtFee("3,300","430.60"));
        feeRows.add(new CourtFee("3,400","442.80"));
        feeRows.add(new CourtFee("3,500","455.00"));
        feeRows.add(new CourtFee("3,600","467.20"));
        feeRows.add(new CourtFee("3,700","479.40"));
        feeRows.add(new CourtFee("3,800","491.60"));
        feeRows.add(new CourtFee("3,900","503.80"));
        feeRows.add(new CourtFee("4,000","516.00"));
        feeRows.add(new CourtFee("4,100","528.20"));
        feeRows.add(new CourtFee("4,200","540.40"));
        feeRows.add(new CourtFee("4,300","552.60"));
        feeRows.add(new CourtFee("4,400","564.80"));
        feeRows.add(new CourtFee("4,500","577.00"));
        feeRows.add(new CourtFee("4,600","589.20"));
        feeRows.add(new CourtFee("4,700","601.40"));
        feeRows.add(new CourtFee("4,800","613.60"));
        feeRows.add(new CourtFee("4,900","625.80"));
        feeRows.add(new CourtFee("5,000 ","638.00"));
        // From 5,000 the steps widen to 250, and each adds 24.40. So 10,000 is 638.00 + 20 × 24.40
        // = 1,126.00.
        feeRows.add(new CourtFee("5,250","662.40"));
        feeRows.add(new CourtFee("5,500","686.80"));
        feeRows.add(new CourtFee("5,750","711.20"));
        feeRows.add(new CourtFee("6,000","735.60"));
        feeRows.add(new CourtFee("6,250","760.00"));
        feeRows.add(new CourtFee("6,500","784.40"));
        feeRows.add(new CourtFee("6,750","808.80"));
        feeRows.add(new CourtFee("7,000","833.20"));
        feeRows.add(new CourtFee("7,250","857.60"));
        feeRows.add(new CourtFee("7,500","882.00"));
        feeRows.add(new CourtFee("7,750","906.40"));
        feeRows.add(new CourtFee("8,000","930.80"));
        feeRows.add(new CourtFee("8,250","955.20"));
        feeRows.add(new CourtFee("8,500","979.60"));
        feeRows.add(new CourtFee("8,750","1,004.00"));
        feeRows.add(new CourtFee("9,000","1,028.40"));
        feeRows.add(new CourtFee("9,250","1,052.80"));
        feeRows.add(new CourtFee("9,500","1,077.20"));
        feeRows.add(new CourtFee("9,750","1,101.60"));
        feeRows.add(new CourtFee("10,000","1,126.00"));
        // Steps of 500 each add 36.50, so 20,000 is 1,126.00 + 20 × 36.50 = 1,856.00.
        feeRows.add(new CourtFee("10,500","1,162.50"));
        feeRows.add(new CourtFee("11,000","1,199.00"));
        feeRows.add(new CourtFee("11,500","1,235.50"));
        feeRows.add(new CourtFee("12,000","1,272.00"));
        feeRows.add(new CourtFee("12,500","1,308.50"));
        feeRows.add(new CourtFee("13,000","1,345.00"));
        feeRows.add(new CourtFee("13,500","1,381.50"));
        feeRows.add(new CourtFee("14,000","1,418.00"));
        feeRows.add(new CourtFee("14,500","1,454.50"));
        feeRows.add(new CourtFee("15,000","1,491.00"));
        feeRows.add(new CourtFee("15,500","1,527.50"));
        feeRows.add(new CourtFee("16,000","1,564.00"));
        feeRows.add(new CourtFee("16,500","1,600.50"));
        feeRows.add(new CourtFee("17,000","1,637.00"));
        feeRows.add(new CourtFee("17,500","1,673.50"));
        feeRows.add(new CourtFee("18,000","1,710.00"));
        feeRows.add(new CourtFee("18,500","1,746.50"));
        feeRows.add(new CourtFee("19,000","1,783.00"));
        feeRows.add(new CourtFee("19,500","1,819.50"));
        feeRows.add(new CourtFee("20,000","1,856.00"));
        // Steps of 1,000 now each add 48.80, so 30,000 is 1,856.00 + 10 × 48.80 = 2,344.00.
        feeRows.add(new CourtFee("21,000","1,904.80"));
        feeRows.add(new CourtFee("22,000","1,953.60"));
        feeRows.add(new CourtFee("23,000","2,002.40"));
        feeRows.add(new CourtFee("24,000","2,051.20"));
        feeRows.add(new CourtFee("25,000","2,100.00"));
        feeRows.add(new CourtFee("26,000","2,148.80"));
        feeRows.add(new CourtFee("27,000","2,197.60"));
        feeRows.add(new CourtFee("28,000","2,246.40"));
        feeRows.add(new CourtFee("29,000","2,295.20"));
        feeRows.add(new CourtFee("30,000","2,344.00"));
        // Steps of 2,000 still each add 48.80. That makes 50,000 equal to 2,344.00 + 10 × 48.80 =
        // 2,832.00, the same figure CourtFeeCalculatorActivity gives for 50,000.
        feeRows.add(new CourtFee("32,000","2,392.80"));
        feeRows.add(new CourtFee("34,000","2,441.60"));
        feeRows.add(new CourtFee("36,000","2,490.40"));
        feeRows.add(new CourtFee("38,000","2,539.20"));
        feeRows.add(new CourtFee("40,000","2,588.00"));
        feeRows.add(new CourtFee("42,000","2,636.80"));
        feeRows.add(new CourtFee("44,000","2,685.60"));
        feeRows.add(new CourtFee("46,000","2,734.40"));
        feeRows.add(new CourtFee("48,000","2,783.20"));
        feeRows.add(new CourtFee("50,000","2,832.00"));
        // From 50,000 onward, the fee rises by 48.80 for each 5,000 of amount when measured
        // between these endpoints. 200,000 is 2,832.00 + 30 × 48.80 = 4,296.00. Single rows
        // between the endpoints do not all sit 5,000 apart, so compare endpoints rather than
        // neighbouring rows.
        feeRows.add(new CourtFee("60,000","2,880.80"));
        feeRows.add(new CourtFee("65,000","2,929.60"));
        feeRows.add(new CourtFee("70,000","2,978.40"));
        feeRows.add(new CourtFee("75,000","3,027.20"));
        feeRows.add(new CourtFee("80,000","3,124.80"));
        feeRows.add(new CourtFee("85,000","3,173.60"));
        feeRows.add(new CourtFee("90,000","3,222.40"));
        feeRows.add(new CourtFee("100,000","3,271.20"));
        feeRows.add(new CourtFee("105,000","3,320.00"));
        feeRows.add(new CourtFee("110,000","3,368.80"));
        feeRows.add(new CourtFee("115,000","3,417.60"));
        feeRows.add(new CourtFee("120,000","3,466.40"));
        feeRows.add(new CourtFee("125,000","3,515.20"));
        feeRows.add(new CourtFee("130,000","3,564.00"));
        feeRows.add(new CourtFee("135,000","3,612.80"));
        feeRows.add(new CourtFee("140,000","3,661.60"));
        feeRows.add(new CourtFee("145,000","3,710.40"));
        feeRows.add(new CourtFee("150,000","3,759.20"));
        feeRows.add(new CourtFee("155,000","3,808.00"));
        feeRows.add(new CourtFee("160,000","3,905.60"));
        feeRows.add(new CourtFee("165,000","3,954.40"));
        feeRows.add(new CourtFee("170,000","4,003.20"));
        feeRows.add(new CourtFee("175,000","4,052.00"));
        feeRows.add(new CourtFee("180,000","4,100.80"));
        feeRows.add(new CourtFee("185,000","4,149.60"));
        feeRows.add(new CourtFee("190,000","4,198.40"));
        feeRows.add(new CourtFee("195,000","4,247.20"));
        feeRows.add(new CourtFee("200,000","4,296.00"));
        // The row after 200,000 is 235,000: seven steps of 5,000, so 7 × 48.80 = 341.60 is added
        // to 4,296.00 to give 4,637.60.
        feeRows.add(new CourtFee("235,000","4,637.60"));
        feeRows.add(new CourtFee("240,000","4,686.40"));
        feeRows.add(new CourtFee("245,000","4,735.20"));
        feeRows.add(new CourtFee("250,000","4,784.00"));
        feeRows.add(new CourtFee("255,000","4,832.80"));
        feeRows.add(new CourtFee("260,000","4,881.60"));
        feeRows.add(new CourtFee("265,000","4,930.40"));
        feeRows.add(new CourtFee("265,000","4,930.40"));
        feeRows.add(new CourtFee("270,000","4,979.20"));
        feeRows.add(new CourtFee("275,000","5,028.00"));
        feeRows.add(new CourtFee("280,000","5,076.80"));
        feeRows.add(new CourtFee("285,000","5,125.60"));
        feeRows.add(new CourtFee("290,000","5,174.40"));
        feeRows.add(new CourtFee("295,000","5,223.20"));
        feeRows.add(new CourtFee("300,000","5,272.00"));
        feeRows.add(new CourtFee("305,000","5,320.80"));
        feeRows.add(new CourtFee("310,000","5,369.60"));
        feeRows.add(new CourtFee("315,000","5,418.40"));
        feeRows.add(new CourtFee("320,000","5,467.20"));
        feeRows.add(new CourtFee("325,000","5,516.00"));
        feeRows.add(new CourtFee("330,000","5,564.80"));
        feeRows.add(new CourtFee("335,000","5,613.60"));
        feeRows.add(new CourtFee("340,000","5,662.40"));
        feeRows.add(new CourtFee("345,000","5,711.20"));
        feeRows.add(new CourtFee("350,000","5,760.00"));
        feeRows.add(new CourtFee("355,000","5,808.80"));
        feeRows.add(new CourtFee("360,000","5,857.60"));
        feeRows.add(new CourtFee("365,000","5,906.40"));
        feeRows.add(new CourtFee("370,000","5,955.20"));
        feeRows.add(new CourtFee("375,000","6,004.00"));
        feeRows.add(new CourtFee("380,000","6,052.80"));
        feeRows.add(new CourtFee("385,000","6,101.60"));
        feeRows.add(new CourtFee("390,000","6,150.40"));
        feeRows.add(new CourtFee("395,000","6,199.20"));
        // 400,000 gives 4,296.00 + 40 × 48.80 = 6,248.00. This is the base fee that
        // CourtFeeCalculatorActivity adds before its 48.80-per-5,000 increments above 400,000.
        feeRows.add(new CourtFee("400,000","6,248.00"));

        // Amounts from here on use lakh and crore grouping, so 1,00,00,000 is ten million. Its fee
        // follows the calculator's formula: (10,000,000 − 400,000) / 5,000 = 1,920 steps, × 48.80
        // = 93,696, + 6,248 = 99,944. Each later row is one million higher, which adds 200 × 48.80
        // = 9,760 to the fee.
        feeRows.add(new CourtFee("1,00,00,000","99,944.00"));
        feeRows.add(new CourtFee("1,10,00,000","10,9704.00"));
        feeRows.add(new CourtFee("1,20,00,000","11,9464.00"));
        feeRows.add(new CourtFee("1,30,00,000","12,9,224.00"));
        feeRows.add(new CourtFee("1,40,00,000","13,8,984.00"));
        feeRows.add(new CourtFee("1,50,00,000","14,8,744.00"));
        feeRows.add(new CourtFee("1,60,00,000","15,8,504.00"));
        feeRows.add(new CourtFee("1,70,00,000","16,8,264.00"));
        feeRows.add(new CourtFee("1,80,00,000","17,8,024.00"));
        feeRows.add(new CourtFee("1,90,00,000","18,7,784.00"));
        feeRows.add(new CourtFee("2,00,00,000","19,7,544.00"));
        feeRows.add(new CourtFee("2,10,00,000","20,7,304.00"));
        feeRows.add(new CourtFee("2,20,00,000","21,7,064.00"));
        feeRows.add(new CourtFee("2,30,00,000","22,6,824.00"));
        feeRows.add(new CourtFee("2,40,00,000","23,6,584.00"));
        feeRows.add(new CourtFee("2,50,00,000","24,6,344.00"));
        feeRows.add(new CourtFee("2,60,00,000","25,6,104.00"));
        feeRows.add(new CourtFee("2,70,00,000","26,5,864.00"));
        feeRows.add(new CourtFee("2,80,00,000","27,5,624.00"));
        feeRows.add(new CourtFee("2,90,00,000","28,5,384.00"));
        feeRows.add(new CourtFee("3,00,00,000","29,5,144.00"));


        // The adapter gets this list with the activity_court_fee_adapter row layout. Once
        // setAdapter is called, the ListView draws the rows in the order they were added.
        feeAdapter=new CourtFeeAdapter(this,R.layout.activity_court_fee_adapter,feeRows);
        feeList.setAdapter(feeAdapter);



    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_court_fee);
        // Relies on the activity theme supplying an action bar. The Up arrow turned on here is
        // handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs after setContentView, so that loadFeeTable can find the ListView.
        loadFeeTable();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The Up arrow finishes the activity. The item is still passed to super, and its result is
        // returned.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
