/*
 * Creates one ViewPager page for each entry in Global.quoteList, for the favorites screen. Each
 * page shows the author in italic Roboto and the quote in light Roboto at 18. Creating pages
 * drives GujaratiViewpagerActitvityfav: a banner reload on every sixth page, and a favorite-state
 * refresh on each page. That activity must therefore be reachable through getInstance while this
 * adapter creates pages.
 */
package com.zaldavia.gujaratistatus.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavia.gujaratistatus.Activity.GujaratiViewpagerActitvityfav;
import com.zaldavia.gujaratistatus.R;
import com.zaldavia.gujaratistatus.utility.Global;
import com.zaldavia.gujaratistatus.utility.RoundImage;

public class GujaratiCustomPagerAdapterfav extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    private RoundImage roundedImage;
    /**
     * Runs from 0 to 5 across all created pages of this adapter instance and is never reset by
     * position.
     */
    int pagesSinceAdReload = 0;

    public GujaratiCustomPagerAdapterfav(Context context) {
        mContext = context; mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Reads the same shared Global.quoteList, so the favorites screen depends on that list
        // holding the favorite quotes.
        return Global.quoteList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page View itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without attaching, then added to the container just before it is returned.
        View itemView = mLayoutInflater.inflate(R.layout.gujarati_view_infleter_pager, container, false);
        TextView txtAuth = (TextView) itemView.findViewById(R.id.textAuth);
        TextView txtQuote = (TextView) itemView.findViewById(R.id.textQuote);
        ImageView imgcon = (ImageView) itemView.findViewById(R.id.imgcon);
        txtAuth.setText(Global.quoteList.get(position).getName());
        txtQuote.setText(Global.quoteList.get(position).getQuote());
        Log.d("GujaratiQuote",Global.quoteList.get(position).getQuote());

        // Both typefaces are loaded from assets each time a page is created.
        Typeface normalfont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
        Typeface italicfont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Italic.ttf");
        txtQuote.setTypeface(normalfont);
        txtQuote.setTextSize(18.0f);
        txtAuth.setTypeface(italicfont);

        // The counter counts pages as they are created, not pages the user views; on every sixth
        // page it calls reloadBanner and restarts at 0.
        if(pagesSinceAdReload == 5){
            pagesSinceAdReload = 0;
            // For example, pages one to five raise the counter from 0 to 5; the sixth sees 5,
            // resets it and reloads the banner.
            GujaratiViewpagerActitvityfav.getInstance().reloadBanner();
        }else{
            pagesSinceAdReload++;
        }

        //check favorite or not
        GujaratiViewpagerActitvityfav.getInstance().showFavorite();

        Log.d("positionofcutompager=",position+"");
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the View returned by instantiateItem; the shared list itself is left unchanged.
        container.removeView((View) object);
    }
}
