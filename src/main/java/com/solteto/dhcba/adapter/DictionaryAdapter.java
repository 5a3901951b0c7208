/*
 * Shows dictionary words in a list that can be searched. words is ArrayAdapter's backing list, and
 * filter rebuilds it in place from allWords, the copy taken at construction. Each getView sorts
 * words alphabetically before reading the requested position, so rows appear in sorted order
 * whatever order filter left.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.DictionaryWord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DictionaryAdapter extends ArrayAdapter
{

    int resource ;
    Context context;

    private ArrayList<DictionaryWord> words;
    private ArrayList<DictionaryWord> placeholder=null;
    private ArrayList<DictionaryWord> allWords;

    /**
     * Holds the text of the most recently built row and is overwritten by each getView call.
     */
    String currentWord;

    public DictionaryAdapter(Context context, int resource, ArrayList<DictionaryWord> words) {
        super(context, resource, words);
        this.resource = resource;
        this.context = context;
        this.words = words;

        // adding a copy of the all words
        allWords = new ArrayList<DictionaryWord>();
        allWords.addAll(words);

    }

    /**
     * Case-insensitive substring filter on the word, so text "hab" keeps "Habeas Corpus". Empty
     * text puts the whole copy back.
     */
    public void filter(String text){

        if (text.isEmpty()){
            this.words.clear();
            this.words.addAll(allWords);
        } else {
            this.words.clear();
            for (int i =0; i<allWords.size(); i++){
                if (allWords.get(i).getWord().toLowerCase().contains(text.toLowerCase())){
                    this.words.add(allWords.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.list_item_dictionary,parent,false);

        TextView keyword = view.findViewById(R.id.textViewKeyword);

        DictionaryWord word = words.get(position);

        // Sorting happens before currentWord is read, so the row shows entry position of the
        // sorted list.
        Collections.sort(words, new Comparator<DictionaryWord>() {
            @Override
            public int compare(DictionaryWord d1, DictionaryWord d2) {
                return d1.getWord().compareTo(d2.getWord());
            }
        });
        currentWord = words.get(position).getWord();

        Log.i("adapt1",currentWord);
        // A null word is shown as "No word !" instead of its text.
        keyword.setText(currentWord==null?"No word !":currentWord);

        return view;

    }

}
