package com.solteto.dhcba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.LibraryBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Adapter for the library book list that keeps a full copy of the books so the shown list can be
 * narrowed by title and restored.
 */
public class LibraryBookAdapter extends ArrayAdapter{

    //ArrayList of LibraryBooks
    ArrayList<LibraryBook> books;
    /**
     * Snapshot of every book taken at construction; filterBooks reads from it, so books added to
     * the shown list later are not searchable.
     */
    ArrayList<LibraryBook> allBooks;

    int layoutResource;
    Context context;


    /**
     * The books list is shared with ArrayAdapter's own storage, so clearing and refilling it
     * here changes what the list view shows.
     */
    public LibraryBookAdapter(Context context, int resource, ArrayList<LibraryBook> books) {
        super(context, resource, books);

        //array list passed to adapter constructor
        this.layoutResource = resource;
        this.context = context;
        this.books = books;
        this.allBooks = new ArrayList<>();
        this.allBooks.addAll(books);
    }

    /**
     * Empty text restores every book; otherwise keeps books whose title contains the text,
     * ignoring case, so "law" matches "Company Law". A null text or null title throws.
     */
    public void filterBooks(String text){
        if (text.isEmpty()){
            this.books.clear();
            this.books.addAll(this.allBooks);
        }else {
            this.books.clear();
            for (int i=0;i<this.allBooks.size();i++){
                if(this.allBooks.get(i).getTitle().toLowerCase().contains(text.toLowerCase())){
                    this.books.add(this.allBooks.get(i));
                }
            }
        }
        // Tells the list view to redraw after the shared list was rebuilt.
        this.notifyDataSetChanged();
    }

    /**
     * Inflates a fresh row every time, without reusing convertView.
     */
    public View getView(int position, View convertView, ViewGroup parent){
        View v;
        //inflate the list_item xml layout
        LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.list_item_library_book, parent, false);

        //get reference for list_item views
        TextView title = (TextView) v.findViewById(R.id.txtBook);
        TextView author = (TextView) v.findViewById(R.id.txtAuthor);

        //sort the books by title
        Collections.sort(books, new Comparator<LibraryBook>() {
            // Orders by String.compareTo, which is case sensitive, so "Zebra" sorts before
            // "apple".
            public int compareTitles(LibraryBook o1, LibraryBook o2){
                return o1.getTitle().compareTo(o2.getTitle());
            }
            @Override
            public int compare(LibraryBook o1, LibraryBook o2) {
                return compareTitles(o1, o2);
            }
        });
        //get reference for LibraryBook object
        LibraryBook book = books.get(position);

        //set text for views list_item
        title.setText(book.getTitle());
        author.setText(book.getAuthor());

        return v;
    }
}
