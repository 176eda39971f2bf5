/*
 * Builds a list screen from the category cursor of MessagesAdapter. onCreate calls initUIControls
 * first, which finds the list view and creates adp, then getMessages, which opens adp, copies each
 * row's type into a Message and closes it again. That list backs an inner BaseAdapter that
 * inflates one numbered row per entry, and a row tap passes that entry's type to MainActivity
 * under the extra key TYPE. The back key is intercepted: while the rating preference is empty, a
 * dialog offers to open the store listing or to finish, and once it is set normal back handling
 * runs. A banner ad is also requested on create.
 */
package com.calrario.durgaislogamtamil.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.Message;
import com.adapter.MessagesAdapter;
import com.calrario.durgaislogamtamil.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Shows one row per record returned by adp.getCategories(). Tapping a row opens MainActivity for
 * that row's type.
 */
public class CategoriesActivity extends AppCompatActivity {

    ListView catagory_list;
    ArrayList<Message> objlist;
    AdView adView;
    AdRequest adRequest;
    ListAdapter adapter;
  
    MessagesAdapter adp;
    TextView title;
    SharedPreferences sp1;
    Dialog rate1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catagory_xml);

        // The "rate" key in this file decides whether the back key shows the rating prompt.
        sp1=getSharedPreferences("rating",MODE_PRIVATE);
        rate1 = new Dialog(this);

        final TextView Title = findViewById(R.id.title);
        Title.setText(getString(R.string.app_name));

        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // Must run before getMessages, because getMessages reads through adp, which initUIControls
        // creates; the empty list it puts in objlist is replaced on the next line.
        initUIControls();
          objlist = getMessages();

        ImageView fav=findViewById(R.id.favorite) ;
        fav.setVisibility(View.GONE);

        ImageView Back =findViewById(R.id.back) ;
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    
        // The adapter keeps the same list object as objlist, so a row position in the click
        // listener below indexes the entry that row shows.
        adapter = new ListAdapter(this, objlist);

        catagory_list.setAdapter(adapter);

        catagory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent i = new Intent(getApplicationContext(),MainActivity.class);
                // Only the type is passed on; MainActivity uses it both as its title and as the
                // query key for its entries.
                i.putExtra("TYPE",objlist.get(position).getType());
                startActivity(i);

            }

        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press (repeat count 0) is handled here; held-key
        // repeats and other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            // Ask for a rating until the user has chosen to rate the app
            if (sp1.getString("rate","").contentEquals("")) {
                show_alert("மதிப்பீடு செய்க ", "இந்த செயலியை விமர்சனம் மற்றும் பின்னூட்டம் செய்க!!");
            }

           else {
                onBackPressed();

            }
            // Returning true consumes the event, so the system does not also run its default back
            // behaviour while the dialog is up.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds and shows a cancelable two-button dialog. The negative button finishes the activity.
     * The positive button stores rate as "true", so onKeyDown stops prompting from then on, and
     * opens the store page for this package.
     */
    public void show_alert(String title, String msg) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle( title);
        alertDialogBuilder
                .setMessage(msg)
                .setCancelable(true)

                .setIcon(R.mipmap.ic_launcher)
                .setNegativeButton("பின்னர்", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int id) {
                        rate1.dismiss();

                         finish();
                    }
                })
                .setPositiveButton("இப்பொழுது ",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                SharedPreferences.Editor editor1=sp1.edit();
                                editor1.putString("rate","true");

                                // commit writes synchronously, so the flag is already stored
                                // before the store page is opened.
                                editor1.commit();
                                String appName = getPackageName();
                                try {
                                    // The market: scheme is tried first; if no installed app
                                    // handles it, ActivityNotFoundException is caught and the web
                                    // URL for the same package id is opened instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                                }
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

        // getButton only returns views after show() has run, which is why this follows show; the
        // null checks cover a dialog without that button.
        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button b1 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (b != null)
            b.setTextColor(Color.RED);
        if (b1 != null)
            b1.setTextColor(Color.RED);

    }

        
    public void initUIControls() {
        catagory_list = findViewById(R.id.catagory_list);
        objlist = new ArrayList<Message>();
        title = findViewById(R.id.title);
        adp = new MessagesAdapter(this);

    }

    /**
     * Requires adp to be set by initUIControls. Only the type column is read. moveToFirst followed
     * by a loop bounded by getCount, with moveToNext at the end of each pass, visits each row
     * once, and an empty cursor gives an empty list. The cursor and adp are closed before
     * returning.
     */
    public ArrayList<Message> getMessages() {
        ArrayList<Message> objlist_msg = new ArrayList<Message>();

        adp.open();
        Cursor c = adp.getCategories();
        c.moveToFirst();

        for (int i = 0; i < c.getCount(); i++) {
            Message obj = new Message();
           
            String type = c.getString(c.getColumnIndex("type"));
            obj.setType(type);

            objlist_msg.add(obj);

            c.moveToNext();
        }

        c.close();
        adp.close();
        return objlist_msg;
    }

    /**
     * getItem returns null and getItemId returns 0 for every row, so callers read entries from the
     * list itself, as the item click listener does.
     */
    public class ListAdapter extends BaseAdapter {

        private ArrayList<Message> objlist;

        private Context context;

        public ListAdapter(Context context, ArrayList<Message> objlist) {

            this.context = context;
            this.objlist = objlist;

        }

        @Override
        public int getCount() {
            return objlist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;

        }

        @Override
        public long getItemId(int position) {
            return 0;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new row view is inflated on every call and convertView is not reused.
            View customView = inflater.inflate(R.layout.subcategory, null);

            final TextView txt = customView.findViewById(R.id.text);
            TextView count = customView.findViewById(R.id.num_id);
            txt.setText(objlist.get(position).getType());
            // Rows are numbered from one: position 0 shows "1", position 4 shows "5".
            count.setText(""+(position+1));

            return customView;
        }

    }
}
