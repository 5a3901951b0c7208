/*
 * Shows a single item passed by the "url" and "title" extras. PDF links are handed to an external
 * viewer, image links are loaded into the image view with Picasso, and any other link is forwarded
 * to MessageViewActivity as its message text. With no url extra, a placeholder image and a toast
 * are shown instead. The up button closes the screen through onOptionsItemSelected.
 */
package com.solteto.dhcba.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import com.solteto.dhcba.R;
import com.squareup.picasso.Picasso;

public class ImageViewActivity extends AppCompatActivity {

    Context context;
    ImageView imageView;
    String imageUrl,imageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        context = this;

        // action bar home button, handled in onOptionsItemSelected
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imageView = (ImageView) findViewById(R.id.imageView);

        Intent positionIntent = getIntent();

        imageUrl = positionIntent.getStringExtra("url");
        imageTitle = positionIntent.getStringExtra("title");

        Log.i("posit",imageUrl+"\n"+imageTitle);

        setTitle(imageTitle);

        // The type is chosen by substring, not suffix, and only in all-lower or all-upper case. So
        // "file.pdf?x=1" counts as a PDF, while "file.Pdf" falls through to the message screen.
        if (imageUrl != null) {
            if (imageUrl.contains(".pdf") || imageUrl.contains(".PDF")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(imageUrl), "application/pdf");
                // This activity stays open behind the viewer, so returning lands on an empty image
                // screen. With no viewer installed, a toast says so.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No application found to open PDF.\nInstall PDF Reader app from PlayStore", Toast.LENGTH_SHORT).show();
                }
            }else if (imageUrl.contains(".png") || imageUrl.contains(".PNG") || imageUrl.contains(".jpg") || imageUrl.contains(".JPG") || imageUrl.contains(".jpeg") || imageUrl.contains(".JPEG")) {
                // fit() scales the image to the view's measured size, and the grid drawable shows
                // until the download completes.
                Picasso.with(context).load(imageUrl).fit().placeholder(R.drawable.photo_grid).into(imageView);
            }else{
                Intent intent = new Intent(this, MessageViewActivity.class);
                // The link itself is passed as the message.
                intent.putExtra("message",imageUrl);
                intent.putExtra("title",imageTitle);
                startActivity(intent);
            }
        }else{
            // Loads the placeholder drawable itself so the view is not left blank when no link was
            // passed.
            Picasso.with(context).load(R.drawable.photo_grid).fit().placeholder(R.drawable.photo_grid).into(imageView);
            Toast.makeText(this, "No Data Found !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Ends the activity, and the call still passes through to the superclass below.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
