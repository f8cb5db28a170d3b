/*
 * Binds a list of author entries to RecyclerView rows and opens GujaratiQuotesActivity in author
 * mode when a row's card is tapped. Each row shows a name and a padded quote count in light
 * Roboto. Every row layout also carries a native ad slot, which is built when its holder is made.
 * Only the row at adapter position 2 shows that slot and requests a fresh NativeAd; all other rows
 * hide it. The adapter's Context feeds the holders' inflater, the fonts and the ad requests, so
 * the constructor must set it before any holder is created.
 */
package com.zaldavia.gujaratistatus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.zaldavia.gujaratistatus.Activity.GujaratiQuotesActivity;
import com.zaldavia.gujaratistatus.Model.GujaratiQuote;
import com.zaldavia.gujaratistatus.R;
import com.zaldavia.gujaratistatus.utility.RoundImage;

import java.util.ArrayList;
import java.util.List;

public class GujaratiAuthorsListAdapter extends RecyclerView.Adapter<GujaratiAuthorsListAdapter.ImageHolder>{

    /**
     * Used for fonts, ad requests and starting activities, and, through the inner holder class,
     * for inflating each row's ad layout.
     */
    Context context;
    private int lastPosition = -1;
    private RoundImage roundedImage;
    /**
     * The constructor replaces this with the caller's list reference, so later changes to that
     * list show up only after the RecyclerView is notified.
     */
    ArrayList<GujaratiQuote> data = new ArrayList<GujaratiQuote>();

    /**
     * Holds one row's views plus that row's ad state; nativeAd and adChoicesView outlive a bind so
     * a later bind at position 2 can release them.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public NativeAd nativeAd;
        public TextView txtName;
        public TextView txtCounter;
        public LinearLayout nativeAdContainer;
        public LinearLayout adView;
        public LayoutInflater inflater;
        public TextView imgAuth;
        public AdChoicesView adChoicesView;
        public CardView cv_author_list;
        public ImageHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            imgAuth = (TextView) itemView.findViewById(R.id.imgAuth);
            txtCounter = (TextView) itemView.findViewById(R.id.AuthCounter);
            cv_author_list = (CardView) itemView.findViewById(R.id.cv_author_list);

            nativeAdContainer = (LinearLayout) itemView.findViewById(R.id.nativeads);

            // As an inner class the holder reads the adapter's context field; the ad layout is
            // inflated with attachToRoot false and then added by hand, so each holder puts exactly
            // one ad view in its container.
            inflater = LayoutInflater.from(context);
            adView = (LinearLayout) inflater.inflate (R.layout.gujarati_ads, nativeAdContainer, false);
            nativeAdContainer.addView(adView);


        }
    }


    public GujaratiAuthorsListAdapter(Context context, ArrayList<GujaratiQuote> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row RecyclerView layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gujarati_author_items, viewGroup, false);
        ImageHolder imageHolder = new ImageHolder(view);
        return imageHolder;
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, final int position) {

        Typeface normalfont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");

        holder.txtName.setTypeface(normalfont);
        holder.txtCounter.setTypeface(normalfont);

        // The position is always below getItemCount, which is data.size(), so this index is in
        // range.
        GujaratiQuote gq = data.get(position);
        holder.txtName.setText(gq.getName());
        // Three spaces pad each side of the count, so a count of 12 shows as "   12   ".
        holder.txtCounter.setText("   "+gq.getCount()+"   ");

        holder.cv_author_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at click time with the position captured at bind; the
                // author's name goes out as the "name" extra, paired with mode "isAuthor".
                GujaratiQuote gq2 = data.get(position);
                Intent categoryView = new Intent(context, GujaratiQuotesActivity.class);
                categoryView.putExtra("name", gq2.getName());
                categoryView.putExtra("mode","isAuthor");
                context.startActivity(categoryView);
            }
        });

        // Only the third row, index 2, gets an ad, so a list of fewer than three authors never
        // requests one.
        if(position == 2){

            // A new NativeAd is created and loaded on each bind of position 2; the earlier one
            // held by this holder and its AdChoices view are released first.
            if (holder.nativeAd != null) {
                holder.nativeAd.unregisterView();
                holder.nativeAd.destroy();
                ((LinearLayout) holder.adView.findViewById(R.id.ad_choices_container)).removeView(holder.adChoicesView);
                holder.adChoicesView = null;
            }
            // The unit id comes from a string resource, and loading is asynchronous, so the views
            // below are filled only when onAdLoaded runs.
            holder.nativeAd = new NativeAd(context, context.getString(R.string.fb_native_ad_unit_id));
            holder.nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Drops any earlier registration of this ad so the registerViewForInteraction
                    // call at the end starts clean.
                    if (holder.nativeAd != null) {
                        holder.nativeAd.unregisterView();
                    }

                    ImageView nativeAdIcon = (ImageView) holder.adView.findViewById(R.id.native_ad_icon);

                    TextView nativeAdTitle = (TextView) holder.adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) holder.adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) holder.adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) holder.adView.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = (Button) holder.adView.findViewById(R.id.native_ad_call_to_action);
                    // Text fields come straight from the loaded ad; the icon is fetched into its
                    // ImageView by the library, and the MediaView renders the ad's media.
                    nativeAdTitle.setText(holder.nativeAd.getAdTitle());
                    nativeAdSocialContext.setText(holder.nativeAd.getAdSocialContext());
                    nativeAdBody.setText(holder.nativeAd.getAdBody());
                    nativeAdCallToAction.setText(holder.nativeAd.getAdCallToAction());
                    NativeAd.downloadAndDisplayImage(holder.nativeAd.getAdIcon(), nativeAdIcon);
                    nativeAdMedia.setNativeAd(holder.nativeAd);
                    // AdChoicesView is added once for each ad.
                    if (holder.adChoicesView == null) {
                        LinearLayout adChoicesContainer = (LinearLayout) holder.adView.findViewById(R.id.ad_choices_container);
                        holder.adChoicesView = new AdChoicesView(context, holder.nativeAd, true);
                        adChoicesContainer.addView(holder.adChoicesView, 0);
                    }
                    // Only the title and the call-to-action button are clickable, while the whole
                    // ad container is registered as the ad's view.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    holder.nativeAd.registerViewForInteraction(holder.nativeAdContainer, clickableViews);




                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // The container is made visible right after the request, before the new ad's content
            // has arrived.
            holder.nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
            holder.nativeAdContainer.setVisibility(View.VISIBLE);
        }else {
            // Other rows collapse the slot; a NativeAd the holder still holds stays until this
            // holder is next bound at position 2.
            holder.nativeAdContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows and so no ad request.
        return data.size();
    }

}
