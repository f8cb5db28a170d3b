/*
 * Renders GujaratiImagesModel4 entries as cards from gujarati_ads_item4, each with a title and an
 * image decoded from the model's byte array. This row has no button: only a tap on the card opens
 * the entry's link via ACTION_VIEW. The static isSdPresent helper checks whether external storage
 * is mounted.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavia.gujaratistatus.Model.GujaratiImagesModel4;
import com.zaldavia.gujaratistatus.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

public class GujaratiRecyclerViewAdapter3  extends RecyclerView.Adapter<GujaratiRecyclerViewAdapter3.MyViewHolder> {

    /**
     * Source of the rows, indexed by position in onBindViewHolder and sized in getItemCount.
     */
    public List<GujaratiImagesModel4> appsList;
    public Context context;
    private File[] listFiles;


    /**
     * Caches the title, image and card of a row. Unlike the other image adapters, it has no
     * button.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvappname;
        public ImageView ivads;

        public CardView cv1;



        public MyViewHolder(View view) {
            super(view);

            // The ids must exist in gujarati_ads_item4 for these lookups to return the views.
            tvappname = (TextView) view.findViewById(R.id.tvappname12);
            ivads = (ImageView) view.findViewById(R.id.ivads12);

            cv1= (CardView) view.findViewById(R.id.cv1);




        }
    }


    /**
     * Holds on to the caller's list directly.
     */
    public GujaratiRecyclerViewAdapter3(Context context,List<GujaratiImagesModel4> appsList) {
        this.appsList = appsList;
        this.context=context;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gujarati_ads_item4, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GujaratiImagesModel4 app = appsList.get(position);

        // Used only for the log line; nothing is read from this path.
        String imgPath = Environment.getExternalStorageDirectory() + "/tem123/" +app.getAcads_images();
        Log.d("images_diratoryname", imgPath);
        // The card is the only click target in this row, and it opens the link stored in the
        // model.
        holder.cv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse(app.getAcads_link()));
                context.startActivity(marketIntent);
            }
        });

        holder.tvappname.setText(app.getAcads_title());
        byte [] encodeByte=app.getAcads_images();
        // BitmapFactory returns null when the bytes are not a decodable image, and the ImageView
        // is then left blank.
        Bitmap bitmap= BitmapFactory.decodeStream(new ByteArrayInputStream(encodeByte));
        holder.ivads.setImageBitmap(bitmap);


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
