/*
 * Checks three promo-card adapters, each bound to one model that holds a title, PNG image bytes
 * and a store link. Every card must show the title, have an image drawable, and start an activity
 * carrying the link when its card is tapped. The first two cards also start it when their button
 * is tapped. Each adapter gets a fresh RecyclerView on one shared host activity, and every check
 * reads the next started intent right after its click.
 */
package com.zaldavia.gujaratistatus.Adapter;

import static com.zaldavia.gujaratistatus.Activity.QuoteListsTest.row;
import static com.zaldavia.gujaratistatus.Activity.QuoteListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zaldavia.gujaratistatus.Model.GujaratiImagesModel;
import com.zaldavia.gujaratistatus.Model.GujaratiImagesModel1;
import com.zaldavia.gujaratistatus.Model.GujaratiImagesModel4;
import com.zaldavia.gujaratistatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PromoAdaptersTest {

    /**
     * The link each model carries; it must come back as the data string of the intent a tap
     * starts.
     */
    private static final String LINK = "market://details?id=com.example.jokes";

    /**
     * A bare activity taken through its lifecycle, used as the adapters' context and as the source
     * of started intents.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private static byte[] png() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Encodes a real 4x4 bitmap so each adapter has valid image bytes to decode; PNG is
        // lossless, so the quality argument has no effect.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    private View card(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // The list needs a layout manager before it can lay out and bind row 0.
        return row(list, 0);
    }

    private void assertShownAndOpens(View card, int title, int image, int tapped) {
        assertEquals("Gujarati Jokes", text(card, title));
        // Only checks that a drawable was set from the bytes, not its content.
        assertNotNull(((ImageView) card.findViewById(image)).getDrawable());
        card.findViewById(tapped).performClick();
        // Reading the next started intent removes it from the queue, so each assertion sees only
        // the intent from the click just made.
        assertEquals(LINK, shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void promoCardsShowTheirTitleAndImageAndOpenTheirLink() {
        // A device's storage is normally mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GujaratiImagesModel promo = new GujaratiImagesModel();
        promo.setAcads_title("Gujarati Jokes");
        promo.setAcads_images(png());
        promo.setAcads_link(LINK);
        View card = card(new GujaratiRecyclerViewAdapter1(host, Collections.singletonList(promo)));
        assertShownAndOpens(card, R.id.tvappname1, R.id.ivads1, R.id.cv1);
        // Unlike the third adapter, the first two also open the link from a separate button.
        card.findViewById(R.id.btn_click).performClick();
        assertEquals(LINK, shadowOf(host).getNextStartedActivity().getDataString());

        GujaratiImagesModel1 promo1 = new GujaratiImagesModel1();
        promo1.setAcads_title("Gujarati Jokes");
        promo1.setAcads_images(png());
        promo1.setAcads_link(LINK);
        View card1 = card(new GujaratiRecyclerViewAdapter2(host, Collections.singletonList(promo1)));
        assertShownAndOpens(card1, R.id.tvappname12, R.id.ivads12, R.id.cv1);
        card1.findViewById(R.id.btn_click).performClick();
        assertEquals(LINK, shadowOf(host).getNextStartedActivity().getDataString());

        GujaratiImagesModel4 promo4 = new GujaratiImagesModel4();
        promo4.setAcads_title("Gujarati Jokes");
        promo4.setAcads_images(png());
        promo4.setAcads_link(LINK);
        // The third adapter is checked for title, image and card tap only.
        assertShownAndOpens(card(new GujaratiRecyclerViewAdapter3(host, Collections.singletonList(promo4))), R.id.tvappname12, R.id.ivads12, R.id.cv1);
    }
}
