/*
 * Shows GujaratiImagesModel entries as cards built from gujarati_ads_item, each with a title and
 * an image decoded from the model's byte array. Tapping either the card or its button opens the
 * entry's link with an ACTION_VIEW intent. The static isSdPresent helper reports whether external
 * storage is mounted.
 */
package com.zaldavia.gujaratistatus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavia.gujaratistatus.Model.GujaratiImagesModel;
import com.zaldavia.gujaratistatus.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

public class GujaratiRecyclerViewAdapter1  extends RecyclerView.Adapter<GujaratiRecyclerViewAdapter1.MyViewHolder> {

    /**
     * Rows come straight from this list. onBindViewHolder indexes it and getItemCount returns its
     * size.
     */
    public List<GujaratiImagesModel> appsList;


    public Context context;
    private File[] listFiles;




    /**
     * Caches the title, image, card and button of one row so bind does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvappname;
        public ImageView ivads;
        public CardView cv1;
        public Button btn_click;



        public MyViewHolder(View view) {
            super(view);

            tvappname = (TextView) view.findViewById(R.id.tvappname1);
            ivads = (ImageView) view.findViewById(R.id.ivads1);
            btn_click= (Button) view.findViewById(R.id.btn_click);

            cv1= (CardView) view.findViewById(R.id.cv1);




        }
    }


    /**
     * Keeps the caller's list by reference.
     */
    public GujaratiRecyclerViewAdapter1(Context context,List<GujaratiImagesModel> appsList) {
        this.appsList = appsList;
        this.context=context;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gujarati_ads_item, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GujaratiImagesModel app = appsList.get(position);


        // This path is only written to the log and plays no part in what is displayed.
        String imgPath = Environment.getExternalStorageDirectory() + "/tem123/" +app.getAcads_images();
        Log.d("images_diratoryname", imgPath);
        holder.tvappname.setText(app.getAcads_title());


        byte [] encodeByte=app.getAcads_images();
       // Decodes the bytes held in the model. BitmapFactory returns null for data it cannot
       // decode, and the ImageView then shows no image.
       Bitmap bitmap= BitmapFactory.decodeStream(new ByteArrayInputStream(encodeByte));
        holder.ivads.setImageBitmap(bitmap);

        holder.cv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW on the parsed link lets the system pick a handler; for example, an
                // http link opens a browser.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse(app.getAcads_link()));
                context.startActivity(marketIntent);
            }
        });


        // Gives the button the same action as the card, so both open the entry's link.
        holder.btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse(app.getAcads_link()));
                context.startActivity(marketIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }


    public static boolean isSdPresent() {
        // True only when the external storage state equals MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }
}
