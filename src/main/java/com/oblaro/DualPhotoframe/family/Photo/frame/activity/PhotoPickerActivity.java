/*
 * Asks for permission to read storage on Android M and later, then fills a vertical album list
 * through Util.loadAlbums. A tap on an album pushes an ImagesFragment for that AlbumEntry onto the
 * back stack, and its grid adapter gets the shared PhotoPicker settings. The activity is
 * registered on EventBus from onCreate to onDestroy, and pick and unpick events arrive through its
 * onEvent handlers. Picks collect in the static sCheckedImages. The second pick starts
 * DualEditorActivity with both paths as pic1 and pic2 and clears the selection.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Events.OnPickImageEvent;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Events.OnUnpickImageEvent;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.PhotoPicker;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Util;
import com.oblaro.DualPhotoframe.family.Photo.frame.adapter.ImagesThumbnailAdapter;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.AlbumEntry;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.ImageEntry;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * The app's start: lists the albums of the device, shows an album's images in a grid, and opens
 * the editor with the two photos the user picks.
 */
public class PhotoPickerActivity extends AppCompatActivity implements Util.OnClickAlbum {

    /** The picked images, kept across album reloads (Util.markCheckedImages reads them). */
    public static ArrayList<ImageEntry> sCheckedImages = new ArrayList<>();

    /**
     * Package-private so the nested ImagesFragment can reach it through its activity; the album
     * load and every grid share this one instance.
     */
    PhotoPicker photoPicker = new PhotoPicker();
    /**
     * Starts empty, so the list shows no rows until loadAlbums runs. loadAlbums replaces this list
     * rather than filling it.
     */
    private ArrayList<AlbumEntry> albums = new ArrayList<>();
    private RecyclerView albumList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses it.
        setTheme(Util.getThemeStyle(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        albumList = findViewById(R.id.album_list);
        albumList.setLayoutManager(new LinearLayoutManager(this));
        albumList.setAdapter(new AlbumAdapter());
        // EventBus finds the public onEvent methods below by their name and parameter type. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Below M, the permission is granted at install, so albums load at once. The request code
        // 1 is not checked when the result comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            loadAlbums();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only one permission is asked for. If it is
        // denied, the album list stays empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            loadAlbums();
    }

    private void loadAlbums() {
        albums = Util.loadAlbums(this, photoPicker);
        albumList.getAdapter().notifyDataSetChanged();
    }

    /** A tap on an album shows its images. */
    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // getChildAdapterPosition turns the tapped row view back into an index into albums, which
        // works even after the view has been recycled. putSerializable requires AlbumEntry to be
        // Serializable.
        args.putSerializable("album", albums.get(albumList.getChildAdapterPosition(v)));
        Fragment fragment = new ImagesFragment();
        fragment.setArguments(args);
        // add rather than replace keeps the album list underneath, and addToBackStack lets Back
        // pop the grid off again.
        getSupportFragmentManager().beginTransaction().add(R.id.picker_container, fragment)
                .addToBackStack(null).commit();
    }

    public void onEvent(OnPickImageEvent event) {
        event.image.selected = true;
        sCheckedImages.add(event.image);
        // Example: the first pick leaves the size at 1 and nothing happens; the second makes it 2
        // and opens the editor. List order is pick order, so the first image picked becomes pic1.
        if (sCheckedImages.size() == 2) {
            Intent intent = new Intent(this, DualEditorActivity.class);
            intent.putExtra("pic1", sCheckedImages.get(0).path);
            intent.putExtra("pic2", sCheckedImages.get(1).path);
            // The flags and the list are reset before the editor starts, so returning to the
            // picker finds nothing picked.
            for (ImageEntry image : sCheckedImages)
                image.selected = false;
            sCheckedImages.clear();
            startActivity(intent);
        }
    }

    public void onEvent(OnUnpickImageEvent event) {
        event.image.selected = false;
        // ArrayList.remove(Object) removes the first entry equal to the image; if it is not in the
        // list, nothing changes.
        sCheckedImages.remove(event.image);
    }

    /** The images of one album in a grid. */
    public static class ImagesFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            RecyclerView grid = new RecyclerView(getContext());
            // Opposite of the text colour: white under black text, black under white.
            grid.setBackgroundColor(Util.getThemeTextColor(getContext()) ^ 0x00FFFFFF);
            // The column count comes from an integer resource, so it can differ per device
            // configuration.
            grid.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.photo_picker_num_columns)));
            AlbumEntry album = (AlbumEntry) getArguments().getSerializable("album");
            // The cast requires that this fragment be hosted only by PhotoPickerActivity. The grid
            // receives the activity's own PhotoPicker instance.
            grid.setAdapter(new ImagesThumbnailAdapter(this, album, grid, ((PhotoPickerActivity) getActivity()).photoPicker));
            return grid;
        }
    }

    private class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed so the row gets RecyclerView layout params, and attachToRoot is
            // false because RecyclerView attaches the row itself.
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false);
            // The listener is set once per created row. The album is looked up at click time in
            // onClick, so recycled rows report their current position.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoPickerActivity.this.onClick(v);
                }
            });
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(root) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AlbumEntry album = albums.get(position);
            TextView name = holder.itemView.findViewById(R.id.album_name);
            name.setText(album.name);
            name.setTextColor(Util.getThemeTextColor(PhotoPickerActivity.this));
            // Glide loads the cover image, cropped to fill the ImageView; loading into a recycled
            // view replaces that view's earlier request.
            Glide.with(PhotoPickerActivity.this).load(album.cover.path).centerCrop()
                    .into((ImageView) holder.itemView.findViewById(R.id.album_cover));
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }
    }
}
