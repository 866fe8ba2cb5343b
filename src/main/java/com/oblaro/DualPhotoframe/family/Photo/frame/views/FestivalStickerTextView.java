/*
 * Sticker whose content is text in an auto-resizing text view, with setters for color, text and
 * font. createView builds the text view once, and the setters act on that view, so createView must
 * run before them. applyFont maps a font display name to a typeface from Utils.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Utils;
import com.oblaro.DualPhotoframe.family.Photo.frame.listner.OnStickerClickListner;

/**
 * <p>textview sticker class</p>
 */

public class FestivalStickerTextView extends FestivalStickerView {

    private FestivalAutoResizeTextView textView;
    /**
     * Font display names; entry 0 is a prompt that applyFont never matches, and entries 1 to 15
     * each map to one typeface.
     */
    private String fonts[]={"Select font","Circle Of Love","Evelyns Heart","Filxgirl",
            "Hearts Normal","Heather", "Jean Sun Ho Bold","Kiss Me Quick",
            "Love Letters","Piny","Queen Leela","Romentic","Times",
            "Valentine","Vanessas Valentine", "Word Soft Love"};

    public FestivalStickerTextView(Context context, OnStickerClickListner stickerClickListner) {

        super(context, stickerClickListner);
    }

    @Override
    public final View createView() {
        // Every later call returns the same text view, which keeps its text and style.
        if(textView!=null){
            return textView;
        }


        textView = new FestivalAutoResizeTextView(getContext());
        // In the auto-resize view this sets the largest size tried, so the binary search looks
        // below 500 for the biggest size that fits the sticker.
        textView.setTextSize(500);
        textView.setGravity(Gravity.CENTER);
        // The auto-resize view sets its lower limit to 30 whatever value is passed.
        textView.setMinTextSize(30);
        textView.setShadowLayer(0, 0, 0, Color.WHITE);
        // With one line, the size test measures the text's width and font height directly instead
        // of laying it out over several lines.
        textView.setLines(1);
        FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity=Gravity.CENTER;
        textView.setLayoutParams(params);
        if(getExtraControlView()!=null) {
            getExtraControlView().setVisibility(View.GONE);
        }
        return textView;


    }
    public final void setTextColor(int color){
        textView.setTextColor(color);
    }
    public final void setText(String text){
        if(textView!=null){
            textView.setText(text);
        }
        // Text that contains a line break is given at least two lines so both parts can be laid
        // out.
        if(text.contains("\n")){
            textView.setMinLines(2);
        }
    }
    public final void applyFont(String selectedFont){

        // Names are compared ignoring case; a name that matches no entry, including the prompt,
        // leaves the current typeface unchanged.
        if(selectedFont.equalsIgnoreCase(fonts[1])){

            textView.setTypeface(Utils.getLoveTypeface(getContext()));
        }
        else if(selectedFont.equalsIgnoreCase(fonts[2])){
            textView.setTypeface(Utils.getVantileTypeface(getContext()));
        }
        else if(selectedFont.equalsIgnoreCase(fonts[3])){
            textView.setTypeface(Utils.getVantilesTypeface(getContext()));
        }
        else if(selectedFont.equalsIgnoreCase(fonts[4])){
            textView.setTypeface(Utils.getDecorationsTypeface(getContext()));
        }
        else if(selectedFont.equalsIgnoreCase(fonts[5])){
            textView.setTypeface(Utils.getFestivalTypeface(getContext()));
        }
        else if(selectedFont.equalsIgnoreCase(fonts[6])){
            textView.setTypeface(Utils.getFestival1Typeface(getContext()));
        }
        else if(selectedFont.equalsIgnoreCase(fonts[7])){
            textView.setTypeface(Utils.getFestival2Typeface(getContext()));
        }
        else if(selectedFont.equalsIgnoreCase(fonts[8])){
            textView.setTypeface(Utils.getFestival3Typeface(getContext()));
        }
        else if(selectedFont.equalsIgnoreCase(fonts[9])){
            textView.setTypeface(Utils.getFestival4Typeface(getContext()));
        }
        else if(selectedFont.equalsIgnoreCase(fonts[10])){
            textView.setTypeface(Utils.getFestival6Typeface(getContext()));
        }
        else if(selectedFont.equalsIgnoreCase(fonts[11])){
            textView.setTypeface(Utils.getPremTypeface(getContext()));
        }
        else if (selectedFont.equalsIgnoreCase(fonts[12])){
            textView.setTypeface(Utils.getLoveriaTypeface(getContext()));
        }
        else if (selectedFont.equalsIgnoreCase(fonts[13])){
            textView.setTypeface(Utils.getKalichaudasTypeface(getContext()));
        }
        else if (selectedFont.equalsIgnoreCase(fonts[14])){
            textView.setTypeface(Utils.getNewyearTypeface(getContext()));
        }
        else if(selectedFont.equalsIgnoreCase(fonts[15])) {
            textView.setTypeface(Utils.getFestival5Typeface(getContext()));
        }

    }
}
