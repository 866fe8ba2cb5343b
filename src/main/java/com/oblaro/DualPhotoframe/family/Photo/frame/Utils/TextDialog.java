/*
 * Shows a dialog where the user enters sticker text, picks one of fifteen fonts from a spinner
 * whose rows are drawn in their own font, and can ask to choose a colour. Both constructors
 * inflate the same layout and route the confirm, cancel and preview views to onClick. Both also
 * install a spinner listener that records the chosen name in fontName and applies the matching
 * Utils typeface to the edit field. The colour tints the preview background; the first constructor
 * restores a given text, colour and font, while the second starts from a fixed colour and caps
 * input at two lines. onClick closes the dialog and hands the text and font, plus the colour on
 * confirm, to the AddText listener.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.Utils;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.activity.DualEditorActivity;

/**
 * The dialog is its own click listener, so both buttons and the preview share onClick, which tells
 * them apart by reference.
 */
public class TextDialog extends Dialog implements View.OnClickListener {

    /**
     * Tints the preview background, and in the first constructor the text as well; confirm sends
     * it to addTextSticker.
     */
    private int color;
    private Context context;
    EditText editText;
    private Button confirmButton;
    private Button cancelButton;

    private TextView previewView;
    private Spinner fontSpinner;
    /**
     * The default matches no fontNames entry, so no custom typeface is applied until a real font
     * is passed in or picked. If the user confirms without choosing, this default is what gets
     * sent.
     */
    String fontName = "NexaLight";
    private String text;
    /**
     * Order matters. Index 0 is a prompt that never becomes fontName. Indexes 1 to 15 are each
     * matched by name to one fixed Utils typeface getter in the adapter, both spinner listeners
     * and the first constructor; for example, position 12, "Times", maps to getLoveriaTypeface.
     * Renaming or reordering an entry changes which typeface each row gets.
     */
    String[] fontNames = {"Select font", "Circle Of Love", "Evelyns Heart", "Filxgirl", "Hearts Normal", "Heather", "Jean Sun Ho Bold", "Kiss Me Quick", "Love Letters", "Piny", "Queen Leela", "Romentic", "Times", "Valentine", "Vanessas Valentine", "Word Soft Love"};
    private String[] textureNames = {"NONE", "CHEETAH", "GREENCUP", "CONGRUENTOUTLINE", "NEWYEAR", "TREEBARK", "OLDMAP", "CONGRUENTPENTAGON", "FLOWER1", "FLOWER2", "PATTERN1", "PATTERN2", "PATTERN3", "PATTERN4", "PATTERN5", "PATTERN6"};

    /**
     * Receives the results: addTextSticker on confirm and pickTextColor on a preview tap.
     */
    private DualEditorActivity.AddText listener;

    /**
     * Renders every spinner row, both collapsed and dropped down, as a font_list_item whose label
     * is drawn in the font it names.
     */
    public class SpinnerAdapter extends ArrayAdapter<String> {


        private String sampleText;
        private String[] fontNames;

        /**
         * The array given here becomes the adapter's data and also labels the rows. Both
         * constructors pass the dialog's own fontNames, so positions line up with the outer array
         * used for matching.
         */
        public SpinnerAdapter(Context context, int textViewResourceId, String[] fontNames, String sampleText) {
            super(context,R.layout.font_list_item, fontNames);
            this.sampleText = sampleText;
            this.fontNames = fontNames;
        }


        /**
         * Builds a new row on each call and labels it with the name at this position. It then
         * compares that name case-insensitively with outer entries 1 to 15 and sets the matching
         * typeface. The prompt at index 0 matches nothing, so it keeps the layout's default font.
         */
        private View getItemView(int position, ViewGroup parent) {

            LayoutInflater layoutInflater = getLayoutInflater();
            // Passing the parent supplies layout params, and attachToRoot is false because the
            // spinner adds the returned row itself.
            View view = layoutInflater.inflate(R.layout.font_list_item, parent, false);

            TextView textView = view.findViewById(R.id.text);

            textView.setText(fontNames[position]);

            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[1])) {
                textView.setTypeface(Utils.getLoveTypeface(getContext()));
            }
            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[2])) {
                textView.setTypeface(Utils.getVantileTypeface(getContext()));
            }

            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[3])) {
                textView.setTypeface(Utils.getVantilesTypeface(getContext()));
            }
            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[4])) {
                textView.setTypeface(Utils.getDecorationsTypeface(getContext()));
            }

            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[5])) {
                textView.setTypeface(Utils.getFestivalTypeface(getContext()));
            }
            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[6])) {
                textView.setTypeface(Utils.getFestival1Typeface(getContext()));
            }

            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[7])) {
                textView.setTypeface(Utils.getFestival2Typeface(getContext()));
            }
            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[8])) {
                textView.setTypeface(Utils.getFestival3Typeface(getContext()));
            }
            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[9])) {
                textView.setTypeface(Utils.getFestival4Typeface(getContext()));
            }

            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[10])) {
                textView.setTypeface(Utils.getFestival6Typeface(getContext()));
            }
            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[11])) {
                textView.setTypeface(Utils.getPremTypeface(getContext()));
            }


            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[12])) {
                textView.setTypeface(Utils.getLoveriaTypeface(getContext()));
            }
            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[13])) {
                textView.setTypeface(Utils.getKalichaudasTypeface(getContext()));
            }
            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[14])) {
                textView.setTypeface(Utils.getNewyearTypeface(getContext()));
            }

            if (fontNames[position].equalsIgnoreCase(TextDialog.this.fontNames[15])) {
                textView.setTypeface(Utils.getFestival5Typeface(getContext()));
            }

            return view;
        }

        /**
         * Dropdown rows and the collapsed selection share one builder, so the selected item also
         * shows in its own font.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getItemView(position, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(position, parent);
        }


    }

    /**
     * Builds rows from font_list_item with the label cleared, so each row shows only what the
     * layout itself draws.
     */
    public class SpinnerTextureAdapter extends ArrayAdapter<String> {


        private View getItemView(int position, ViewGroup parent) {

            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.font_list_item, parent, false);

            TextView textView = view.findViewById(R.id.text);

            textView.setText(null);

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getItemView(position, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(position, parent);
        }

        protected SpinnerTextureAdapter() {
            super(null, 0);
        }

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public TextDialog(final Context context, final DualEditorActivity.AddText listener, int color, String text, String font) {
        super(context, R.style.customBackgroundColorDialog);

        this.listener = listener;
        // This call must come before setContentView, because Android rejects window feature
        // requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        // Clears the window's default background so only the layout's own views are drawn.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.text_dialog);
        this.color = color;
        this.text = text;
        this.fontName = font;

        editText = this.findViewById(R.id.text_dialog_edittext);
        confirmButton = this.findViewById(R.id.text_dialog_confirm_button);
        confirmButton.setOnClickListener(this);
        cancelButton = this.findViewById(R.id.text_dialog_cancel_button);
        cancelButton.setOnClickListener(this);
        fontSpinner = this.findViewById(R.id.text_dialog_font_spinner);


        SpinnerAdapter fontAdapter = new SpinnerAdapter(context, R.layout.font_list_item, fontNames, "Sample Text");
        fontSpinner.setAdapter(fontAdapter);
        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Choosing the prompt at position 0 leaves fontName, and so the current typeface,
                // as it was. The chain below applies the typeface for whatever fontName holds. A
                // name matching no entry, such as the default, leaves the field's typeface
                // untouched.
                if (!fontNames[position].equalsIgnoreCase("Select font")) {
                    fontName = fontNames[position];
                }

                if (fontName.equalsIgnoreCase(fontNames[1])) {
                    editText.setTypeface(Utils.getLoveTypeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[2])) {
                    editText.setTypeface(Utils.getVantileTypeface(getContext()));
                }

                if (fontName.equalsIgnoreCase(fontNames[3])) {
                    editText.setTypeface(Utils.getVantilesTypeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[4])) {
                    editText.setTypeface(Utils.getDecorationsTypeface(getContext()));
                }

                if (fontName.equalsIgnoreCase(fontNames[5])) {
                    editText.setTypeface(Utils.getFestivalTypeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[6])) {
                    editText.setTypeface(Utils.getFestival1Typeface(getContext()));
                }

                if (fontName.equalsIgnoreCase(fontNames[7])) {
                    editText.setTypeface(Utils.getFestival2Typeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[8])) {
                    editText.setTypeface(Utils.getFestival3Typeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[9])) {
                    editText.setTypeface(Utils.getFestival4Typeface(getContext()));
                }

                if (fontName.equalsIgnoreCase(fontNames[10])) {
                    editText.setTypeface(Utils.getFestival6Typeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[11])) {
                    editText.setTypeface(Utils.getPremTypeface(getContext()));
                }


                if (fontName.equalsIgnoreCase(fontNames[12])) {
                    editText.setTypeface(Utils.getLoveriaTypeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[13])) {
                    editText.setTypeface(Utils.getKalichaudasTypeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[14])) {
                    editText.setTypeface(Utils.getNewyearTypeface(getContext()));
                }

                if (fontName.equalsIgnoreCase(fontNames[15])) {
                    editText.setTypeface(Utils.getFestival5Typeface(getContext()));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        previewView = this.findViewById(R.id.text_dialog_preview);


        previewView.setOnClickListener(this);


        // Tints the existing background instead of replacing it, so its shape is kept. A
        // background of any other Drawable type keeps its original colour.
        Drawable previewDrawable = previewView.getBackground();
        if (previewDrawable instanceof ShapeDrawable) {
            ((ShapeDrawable) previewDrawable).getPaint().setColor(color);
        } else if (previewDrawable instanceof GradientDrawable) {
            ((GradientDrawable) previewDrawable).setColor(color);
        }

        previewView.setBackground(previewDrawable);


        editText.setText(text);
        editText.setTextColor(color);


        // Selects the matching spinner row and applies its typeface to the field. Once laid out,
        // the spinner reports its selection to the listener, which re-applies the same typeface. A
        // font matching no entry leaves the spinner on the prompt, which keeps fontName; for
        // example, "NexaLight" stays in use and is returned on confirm.
        if (fontName.equalsIgnoreCase(fontNames[1])) {
            fontSpinner.setSelection(1);
            editText.setTypeface(Utils.getLoveTypeface(getContext()));
        }

        if (fontName.equalsIgnoreCase(fontNames[2])) {
            fontSpinner.setSelection(2);
            editText.setTypeface(Utils.getVantileTypeface(getContext()));
        }
        if (fontName.equalsIgnoreCase(fontNames[3])) {
            fontSpinner.setSelection(3);
            editText.setTypeface(Utils.getVantilesTypeface(getContext()));
        }

        if (fontName.equalsIgnoreCase(fontNames[4])) {
            fontSpinner.setSelection(4);
            editText.setTypeface(Utils.getDecorationsTypeface(getContext()));
        }

        if (fontName.equalsIgnoreCase(fontNames[5])) {
            fontSpinner.setSelection(5);
            editText.setTypeface(Utils.getFestivalTypeface(getContext()));
        }
        if (fontName.equalsIgnoreCase(fontNames[6])) {
            fontSpinner.setSelection(6);
            editText.setTypeface(Utils.getFestival1Typeface(getContext()));
        }
        if (fontName.equalsIgnoreCase(fontNames[7])) {
            fontSpinner.setSelection(7);
            editText.setTypeface(Utils.getFestival2Typeface(getContext()));
        }
        if (fontName.equalsIgnoreCase(fontNames[8])) {
            fontSpinner.setSelection(8);
            editText.setTypeface(Utils.getFestival3Typeface(getContext()));
        }
        if (fontName.equalsIgnoreCase(fontNames[9])) {
            fontSpinner.setSelection(9);
            editText.setTypeface(Utils.getFestival4Typeface(getContext()));
        }

        if (fontName.equalsIgnoreCase(fontNames[10])) {
            fontSpinner.setSelection(10);
            editText.setTypeface(Utils.getFestival6Typeface(getContext()));
        }
        if (fontName.equalsIgnoreCase(fontNames[11])) {
            fontSpinner.setSelection(11);
            editText.setTypeface(Utils.getPremTypeface(getContext()));
        }


        if (fontName.equalsIgnoreCase(fontNames[12])) {
            fontSpinner.setSelection(12);
            editText.setTypeface(Utils.getLoveriaTypeface(getContext()));
        }
        if (fontName.equalsIgnoreCase(fontNames[13])) {
            fontSpinner.setSelection(13);
            editText.setTypeface(Utils.getKalichaudasTypeface(getContext()));
        }
        if (fontName.equalsIgnoreCase(fontNames[14])) {
            fontSpinner.setSelection(14);
            editText.setTypeface(Utils.getNewyearTypeface(getContext()));
        }

        if (fontName.equalsIgnoreCase(fontNames[15])) {
            fontSpinner.setSelection(15);
            editText.setTypeface(Utils.getFestival5Typeface(getContext()));
        }

    }


    /**
     * Starts a fresh entry. No font is preset, so fontName keeps its default until a row is
     * chosen, and the colour is the fixed value set below. This constructor also stores context
     * and adds the two-line limit, but it sets no text colour.
     */
    public TextDialog(final Context context, String text, final DualEditorActivity.AddText listener) {
        super(context, R.style.customBackgroundColorDialog);
        this.context = context;
        this.listener = listener;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.text_dialog);


        this.confirmButton = this.findViewById(R.id.text_dialog_confirm_button);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton = this.findViewById(R.id.text_dialog_cancel_button);
        this.cancelButton.setOnClickListener(this);
        this.fontSpinner = this.findViewById(R.id.text_dialog_font_spinner);

        editText = this.findViewById(R.id.text_dialog_edittext);
        // Limit the entered text to two lines by dropping the last typed character
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // getLayout() is null before the first layout pass, so the check is skipped until
                // then. Only the final character of the whole text is removed. For example, typing
                // into the first line of a full two-line text until it wraps to three lines drops
                // the last character of the last line, not the one just typed.
                if ((editText.getLayout() != null) && (editText.getLayout().getLineCount() > 2)) {
                    editText.getText().delete(editText.getText().length() - 1, editText.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        this.fontSpinner.setAdapter(new SpinnerAdapter(context, R.layout.font_list_item, fontNames, "Sample Text"));
        this.fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Same rule as the other constructor: selecting the prompt keeps the previous
                // font.
                if (!fontNames[position].equalsIgnoreCase("Select font")) {
                    fontName = fontNames[position];
                }

                if (fontName.equalsIgnoreCase(fontNames[1])) {
                    editText.setTypeface(Utils.getLoveTypeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[2])) {
                    editText.setTypeface(Utils.getVantileTypeface(getContext()));
                }

                if (fontName.equalsIgnoreCase(fontNames[3])) {
                    editText.setTypeface(Utils.getVantilesTypeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[4])) {
                    editText.setTypeface(Utils.getDecorationsTypeface(getContext()));
                }

                if (fontName.equalsIgnoreCase(fontNames[5])) {
                    editText.setTypeface(Utils.getFestivalTypeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[6])) {
                    editText.setTypeface(Utils.getFestival1Typeface(getContext()));
                }

                if (fontName.equalsIgnoreCase(fontNames[7])) {
                    editText.setTypeface(Utils.getFestival2Typeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[8])) {
                    editText.setTypeface(Utils.getFestival3Typeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[9])) {
                    editText.setTypeface(Utils.getFestival4Typeface(getContext()));
                }

                if (fontName.equalsIgnoreCase(fontNames[10])) {
                    editText.setTypeface(Utils.getFestival6Typeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[11])) {
                    editText.setTypeface(Utils.getPremTypeface(getContext()));
                }


                if (fontName.equalsIgnoreCase(fontNames[12])) {
                    editText.setTypeface(Utils.getLoveriaTypeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[13])) {
                    editText.setTypeface(Utils.getKalichaudasTypeface(getContext()));
                }
                if (fontName.equalsIgnoreCase(fontNames[14])) {
                    editText.setTypeface(Utils.getNewyearTypeface(getContext()));
                }

                if (fontName.equalsIgnoreCase(fontNames[15])) {
                    editText.setTypeface(Utils.getFestival5Typeface(getContext()));
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        this.previewView = findViewById(R.id.text_dialog_preview);
        this.previewView.setOnClickListener(this);
        // Fixed starting colour. Here it is applied only to the preview background, so the text
        // keeps the layout's colour.
        this.color = -12285748;
        Drawable previewDrawable = this.previewView.getBackground();
        if (previewDrawable instanceof ShapeDrawable) {
            ((ShapeDrawable) previewDrawable).getPaint().setColor(this.color);
        } else if (previewDrawable instanceof GradientDrawable) {
            ((GradientDrawable) previewDrawable).setColor(this.color);
        }
        // The text is set after the watcher is installed, so the initial text also goes through
        // the two-line check.
        editText.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Empty or whitespace-only text gets an inline error and the dialog stays open. Otherwise
        // the untrimmed text is sent; for example, "  Hi " is accepted and passed on with its
        // spaces.
        if (v == this.confirmButton) {
            if (this.editText.getText().toString() == null || this.editText.getText().toString().trim().length() <= 0) {
                this.editText.setError("Please enter text.");
            } else {
                String text = this.editText.getText().toString();
                this.dismiss();
                this.listener.addTextSticker(text, this.color, this.fontName);
            }
        }
        // Cancel only closes the dialog; nothing is reported to the listener.
        if (v == this.cancelButton) {
            this.dismiss();
        }
        // A preview tap closes the dialog and passes the current text and font to pickTextColor;
        // the colour is not passed.
        if (v == this.previewView) {
            this.dismiss();
            this.listener.pickTextColor(this.editText.getText().toString(), this.fontName);
        }
    }
}
