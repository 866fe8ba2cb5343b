/*
 * Shows an album's images as a grid of square thumbnails and turns taps into pick or unpick
 * events. Binding has Glide load each image and then calls updateItemStyle, which draws the cell
 * from the entry's selected and marked flags using colors from the PhotoPicker. A tap posts an
 * event on the default EventBus and restyles that same cell right away, without a full rebind.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Events.OnPickImageEvent;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Events.OnUnpickImageEvent;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.PhotoPicker;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.PhotoPicker.PickMode;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Util;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Util.OnClickImage;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.AlbumEntry;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.ImageEntry;

import de.greenrobot.event.EventBus;

public class ImagesThumbnailAdapter extends RecyclerView.Adapter implements OnClickImage {
  private AlbumEntry album;
  private RecyclerView recyclerView;
  private PhotoPicker photoPicker;
  private Drawable emptyIcon;
  private Drawable selectedIcon;

  private Fragment fragment;

  public ImagesThumbnailAdapter(Fragment fragment, AlbumEntry album, RecyclerView recyclerView,
      PhotoPicker photoPicker) {
    this.fragment = fragment;
    this.album = album;
    this.recyclerView = recyclerView;
    this.photoPicker = photoPicker;

    // The checkbox drawable is wrapped before tinting so the tint applies to this adapter's copy.
    // It is tinted once here and shared by every cell.
    emptyIcon = DrawableCompat.wrap(ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.ic_checkbox));
    DrawableCompat.setTint(emptyIcon, photoPicker.checkboxColor);

    // selectedIcon is created only when previews are allowed. It stays null otherwise, so a marked
    // image then gets a checkmark view with no drawable.
    if (photoPicker.allowPreview) {
      selectedIcon = DrawableCompat.wrap(ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.ic_checkbox_selected));
      DrawableCompat.setTint(selectedIcon, photoPicker.checkboxSelectedColor);
    }
  }

  public static class ImageViewHolder extends RecyclerView.ViewHolder {
    final ImageView image;
    final ImageView background;
    final ImageView checkmark;

    /**
     * Every cell reports its tap to the adapter's onClick, passing the whole item view rather than
     * the inner image.
     */
    public ImageViewHolder(final View itemView, final OnClickImage clickListener) {
      super(itemView);
      this.image = itemView.findViewById(R.id.image);
      this.background = itemView.findViewById(R.id.background);
      this.checkmark = itemView.findViewById(R.id.checkmark);
      this.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          clickListener.onClick(itemView);
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return album.images.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ImageViewHolder imageHolder = (ImageViewHolder) holder;
    ImageEntry image = album.images.get(position);

    View view = imageHolder.itemView;
    // Cell height equals the width of one column
    int size = (recyclerView.getMeasuredWidth() / recyclerView.getResources()
        .getInteger(R.integer.photo_picker_num_columns));

    // Integer division truncates: a measured width of 1000 pixels over 3 columns gives cells 333
    // pixels tall.
    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size);
    view.setLayoutParams(params);

    // centerCrop fills the square cell. dontAnimate stops a fade from running when a recycled cell
    // swaps images.
    Glide.with(fragment).load(image.path).centerCrop().dontAnimate().into(imageHolder.image);

    updateItemStyle(imageHolder, image);
  }



  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
    View root = layoutInflater.inflate(R.layout.photo_picker_item_imageview, parent, false);
    return new ImageViewHolder(root, this);
  }

  /**
   * Holders are recycled, so every call first resets the checkbox icon and hides the checkmark.
   * Otherwise state from a previous image would show through.
   */
  private void updateItemStyle(ImageViewHolder holder, ImageEntry image) {
    holder.background.setImageDrawable(emptyIcon);
    holder.checkmark.setVisibility(View.GONE);

    // A selected cell gets accent-colored padding around the image, which reads as a frame. An
    // unselected cell has its padding and color filter cleared.
    if (image.selected) {
      holder.itemView.setBackgroundColor(photoPicker.accentColor);
      holder.background.setBackgroundColor(photoPicker.accentColor);
      holder.image.setColorFilter(photoPicker.textColor);
      Resources res = recyclerView.getContext().getResources();
      int padding = res.getDimensionPixelSize(R.dimen.photo_picker_image_selected_padding);
      holder.itemView.setPadding(padding, padding, padding, padding);
    } else {
      holder.background.setBackgroundColor(photoPicker.tabColor);
      holder.itemView.setBackgroundColor(photoPicker.toolbarColor);
      holder.image.setColorFilter(Color.TRANSPARENT);
      holder.itemView.setPadding(0, 0, 0, 0);
    }

    // In single-image mode the checkbox background is hidden, since only one image can be chosen.
    if (photoPicker.pickMode == PickMode.SINGLE_IMAGE) {
      holder.background.setVisibility(View.GONE);
    }

    // Marking is applied after selection, so its multiply tint replaces the selection color filter
    // set above.
    if (image.marked) {
      holder.image.setColorFilter(photoPicker.navigationColor, android.graphics.PorterDuff.Mode.MULTIPLY);
      holder.checkmark.setImageDrawable(selectedIcon);
      holder.checkmark.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onClick(View v) {
    // The position comes from Util.findItemPosition, given the tapped view, the image_frame id and
    // the list. The holder comes from the list itself.
    int position = Util.findItemPosition(v, R.id.image_frame, recyclerView);
    ImageViewHolder holder = (ImageViewHolder) recyclerView.getChildViewHolder(v);
    ImageEntry photo = album.images.get(position);

    if (photo.selected) {
      EventBus.getDefault().post(new OnUnpickImageEvent(photo));
    } else {
      // Picks are posted sticky, so EventBus keeps the latest OnPickImageEvent for subscribers
      // that register later. Unpicks are posted as plain events.
      EventBus.getDefault().postSticky(new OnPickImageEvent(photo));
    }

    // Restyles with whatever selected value the entry holds once the post returns.
    updateItemStyle(holder, photo);
  }
}
