/*
 * Builds a shareable JPEG from either a picked photo or a training route map, with a movable data
 * overlay on top, and hands it to the system share chooser. onCreate reads the intent and picks
 * the mode. Image mode decodes the URI on an io thread (loadImage) and then runs updateUi on the
 * main thread. Map mode builds a MapDataHolder on an io thread and then runs onLoadResult. Each
 * path pushes a value into resultProcessor, and TabSelectedListener waits on it before applying
 * the square, horizontal or vertical layout that updateLayout turns into preview sizes.
 * onMaskTouch uses those preview sizes to bound drags, and createSharedFile uses the layout mode
 * to crop the saved image. Saving runs saveAndShare, which writes the file on an io thread and
 * sends the intent from the main thread.
 */
package fi.velvotro.polarflow.activity.main.share;

import app.binding.ShareViewBinding;

import io.reactivex.rxjava3.core.Single;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;

import files.FileProviderUtils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.list.ChoiceListIntents;
import fi.velvotro.polarflow.activity.main.share.view.ShareDataMask;
import fi.velvotro.polarflow.activity.main.share.view.ShareHrDataView;
import fi.velvotro.polarflow.activity.main.share.view.ShareMapRouteView;
import fi.velvotro.polarflow.activity.main.share.view.ShareTouchImageView;
import fi.velvotro.polarflow.activity.main.training.map.MapDataHolder;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface;
import fi.velvotro.polarflow.util.BitmapUtils;

import io.reactivex.rxjava3.processors.BehaviorProcessor;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ShareImageEditorActivity extends ShareImageEditorHiltBase {
    private static final String TAG = "ShareImageEditorActivity";
    /**
     * Raw result of BitmapFactory. When the image needs no rotation, imageBitmap is this same
     * object, which is why onDestroy checks isRecycled before each recycle.
     */
    private Bitmap decodedBitmap;
    private Bitmap imageBitmap;
    /**
     * squareBitmap is a top-left square crop of imageBitmap, and thumbnailBitmap is its scaled
     * copy, shown under each mask choice in the image-mode option strip.
     */
    private Bitmap squareBitmap;
    private Bitmap thumbnailBitmap;
    private ShareViewBinding binding;
    private GestureDetector gestureDetector;
    private ShareDataHolder shareDataHolder;
    private ShareHrDataView hrDataView = null;
    private ShareMapRouteView mapRouteView = null;
    private View tempView = null;
    /**
     * Ratio mode: 0 square, 1 horizontal, 2 vertical. This matches the tab order in addTabs,
     * because TabSelectedListener passes the tab position straight in.
     */
    private int layoutMode = 0;
    /**
     * Set to 0 when the intent carries an image URI and to 1 when the route map is shown instead.
     */
    private int shareMode = 0;
    private int containerWidth = 0;
    private int containerHeight = 0;
    /**
     * Computed by updateLayout. They bound how far the data mask can be dragged in onMaskTouch.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;
    private int touchStartY = 0;
    private int touchStartX = 0;
    private int layoutMargin = 0;
    /**
     * Index of the chosen row in the mask layout table. It is also the view id of that row's
     * selection marker, so findViewById on a clicked cell finds the marker to show.
     */
    private int selectedMask = 0;
    /**
     * Set through the mask's change listener. In onMaskTouch, 1 drags along x via leftMargin, 2
     * drags along y via topMargin, and 3 ignores touches.
     */
    private int maskMode;
    private int[][] maskOptions;
    /**
     * Reused buffer for getLocationOnScreen, so touch handling allocates nothing per event.
     */
    private int[] imageLocation;
    private String shareTag = null;
    /**
     * True while route data is built. It blocks map option clicks and the save menu until
     * onLoadResult clears it.
     */
    private boolean loading = false;
    private boolean mapAvailable = false;
    /**
     * A BehaviorProcessor replays its latest value to new subscribers. A tab picked after content
     * is ready applies at once; a tab picked earlier waits for the first value.
     */
    private final BehaviorProcessor<Boolean> resultProcessor = BehaviorProcessor.create();

    /**
     * Builds one horizontal strip cell per maskOptions row. Each cell stacks the thumbnail, the
     * row's drawable from column 3, and a hidden selection marker whose id and tag are the row
     * index. maskOptions must be set and non-empty before this runs, because row 0's marker is
     * looked up afterwards.
     */
    private void addImageMaskOptions() {
        LinearLayout scrollLinearLayout = new LinearLayout(this);
        scrollLinearLayout.setOrientation(0);
        for (int i = 0; i < this.maskOptions.length; i++) {
            RelativeLayout curLayout = new RelativeLayout(this);
            // -2 is WRAP_CONTENT for both sides. The three layered views share these params, so
            // they overlap in the cell's top-left corner.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.setMargins(4, 4, 4, 4);

            ImageView imgView = new ImageView(this);
            imgView.setImageBitmap(this.thumbnailBitmap);
            imgView.setLayoutParams(layoutParams);
            curLayout.addView(imgView);

            ImageView maskView = new ImageView(this);
            maskView.setImageResource(this.maskOptions[i][3]);
            maskView.setLayoutParams(layoutParams);
            curLayout.addView(maskView);

            ImageView selectView = new ImageView(this);
            selectView.setImageResource(R.drawable.image_selected);
            selectView.setVisibility(8);
            selectView.setId(i);
            selectView.setLayoutParams(layoutParams);
            curLayout.addView(selectView);

            curLayout.setTag(Integer.valueOf(i));
            scrollLinearLayout.addView(curLayout);
            curLayout.setOnClickListener(v -> onClickSelectMask(v));
        }
        this.binding.scrollView.addView(scrollLinearLayout);
        // Shows the marker for row 0 as the initial choice. tempView always holds the marker that
        // is currently visible, so the next selection can hide it.
        this.tempView = scrollLinearLayout.findViewById(0);
        this.tempView.setVisibility(0);
        // Passes the same table the strip was built from, so strip indices and mask indices line
        // up.
        this.binding.dataMask.setAvailableMasks(this.maskOptions);
    }

    /**
     * Map-mode version of the option strip, built from heartRateMaskLayouts without thumbnails.
     * Cells keep their table index as tag and marker id even when rows are skipped. For example,
     * with three rows and no heart rate, only index 0 gets a cell. The whole table is still handed
     * to the mask so indices match.
     */
    private void addMapMaskOptions() {
        LinearLayout scrollLinearLayout = new LinearLayout(this);
        scrollLinearLayout.setOrientation(0);
        int i = 0;
        while (true) {
            int[][] iArr = ShareDataMask.heartRateMaskLayouts;
            if (i < iArr.length) {
                // Row 1 never gets a cell, and row 2 gets one only when the session has heart rate
                // data.
                if (i != 1) {
                    if (i != 2 || this.shareDataHolder.hasHeartRate()) {
                        RelativeLayout curLayout = new RelativeLayout(this);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        layoutParams.setMargins(4, 4, 4, 4);

                        ImageView maskView = new ImageView(this);
                        maskView.setImageResource(iArr[i][3]);
                        maskView.setLayoutParams(layoutParams);
                        curLayout.addView(maskView);

                        ImageView selectView = new ImageView(this);
                        selectView.setImageResource(R.drawable.image_selected);
                        selectView.setVisibility(8);
                        selectView.setId(i);
                        selectView.setLayoutParams(layoutParams);
                        curLayout.addView(selectView);

                        curLayout.setTag(Integer.valueOf(i));
                        scrollLinearLayout.addView(curLayout);
                        curLayout.setOnClickListener(v -> onMapOptionSelected(v));
                    }
                }
                i++;
            } else {
                this.binding.scrollView.addView(scrollLinearLayout);
                this.tempView = scrollLinearLayout.findViewById(0);
                this.tempView.setVisibility(0);
                this.binding.dataMask.setAvailableMasks(ShareDataMask.heartRateMaskLayouts);
                return;
            }
        }
    }

    /**
     * Tab positions 0, 1 and 2 come from the order of these calls and become layoutMode values.
     * The listener is attached last.
     */
    private void addTabs(TabLayout tabLayout) {
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.text_square)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.text_horizontal)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.text_vertical)));
        tabLayout.addOnTabSelectedListener(createTabListener());
    }

    /**
     * Crops a copy of the photo to the current ratio and paints the data mask on it. The start
     * point comes from the touch view's image position, with index 1 driving x and index 0 driving
     * y. It is then clamped so the crop stays inside the bitmap, as Bitmap.createBitmap requires.
     */
    private Bitmap createSharedBitmap(Bitmap imageBitmap2) {
        boolean vertical = imageBitmap2.getWidth() < imageBitmap2.getHeight();
        Logger.debug(TAG, "createSharedImage, is vertical: " + vertical + " " + imageBitmap2.getHeight() + "/" + imageBitmap2.getWidth());
        int startX = imageBitmap2.getWidth() - this.binding.touchImage.getImagePosition()[1];
        int startY = imageBitmap2.getHeight() - this.binding.touchImage.getImagePosition()[0];
        Logger.debug(TAG, "imageLocation: (x,y) " + startX + ", " + startY);
        int sizeY = 0;
        int sizeX = 0;
        int i = this.layoutMode;
        if (i == 0) {
            // Square side is the shorter edge. For 4000x3000, size is 3000, and a computed startX
            // of 2500 becomes 4000 - 3000 = 1000.
            int size = vertical ? imageBitmap2.getWidth() : imageBitmap2.getHeight();
            if (startX + size > imageBitmap2.getWidth()) {
                startX = imageBitmap2.getWidth() - size;
            }
            if (startY + size > imageBitmap2.getHeight()) {
                startY = imageBitmap2.getHeight() - size;
            }
            sizeX = size;
            sizeY = size;
        } else if (i == 1) {
            // 1.7777778 is 16/9. For a 4000x3000 bitmap, sizeY = 2250 and sizeX = 4000, so startY
            // is capped at 750. Any positive startX is reset to 0, because the crop spans the full
            // width.
            sizeY = (int) (((float) imageBitmap2.getWidth()) / 1.7777778f);
            sizeX = imageBitmap2.getWidth();
            if (imageBitmap2.getHeight() < sizeY) {
                sizeY = imageBitmap2.getHeight();
            }
            if (startY + sizeY > imageBitmap2.getHeight()) {
                startY = imageBitmap2.getHeight() - sizeY;
            }
            if (startX + sizeX > imageBitmap2.getWidth()) {
                startX = 0;
            }
        } else if (i == 2) {
            // Mirror of the horizontal case. For 3000x4000, sizeX = 2250 and startX is capped at
            // 750. Any positive startY resets to 0, since the crop spans the full height.
            sizeY = imageBitmap2.getHeight();
            sizeX = (int) (((float) imageBitmap2.getHeight()) / 1.7777778f);
            if (imageBitmap2.getWidth() < sizeX) {
                sizeX = imageBitmap2.getWidth();
            }
            if (startX + sizeX > imageBitmap2.getWidth()) {
                startX = imageBitmap2.getWidth() - sizeX;
            }
            if (imageBitmap2.getHeight() + startY > imageBitmap2.getHeight()) {
                startY = 0;
            }
        }
        Bitmap croppedBitmap = Bitmap.createBitmap(imageBitmap2, startX, startY, sizeX, sizeY);
        Logger.debug(TAG, "Final imageLocation: (x,y) " + startX + ", " + startY);
        Logger.debug(TAG, "Final image resolution: " + croppedBitmap.getHeight() + ", " + croppedBitmap.getWidth());
        // Bitmap.createBitmap with a size and config returns a mutable bitmap, which Canvas needs.
        // The cropped bitmap may be immutable, so it is copied in and then recycled.
        Bitmap bmOverlay = Bitmap.createBitmap(croppedBitmap.getWidth(), croppedBitmap.getHeight(), croppedBitmap.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(croppedBitmap, new Matrix(), null);
        drawMaskOnCanvas(canvas, this.binding.dataMask, this.binding.touchImage);
        croppedBitmap.recycle();
        return bmOverlay;
    }

    /**
     * Snapshots the mask view and scales it by the touch view's position scale, turning screen
     * pixels into bitmap pixels. It draws the snapshot offset only along the axis the mask can
     * move. Example: scale 2.5 and leftMargin 40 in move mode 1 draw at x = 100, y = 0. Any other
     * mode draws at 0, 0.
     */
    private void drawMaskOnCanvas(Canvas canvas, ShareDataMask dataMask, ShareTouchImageView imageView) {
        Bitmap tempMaskBitmap = BitmapUtils.getBitmapFromView(dataMask).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap mutableBitmap = BitmapUtils.scaleBitmap(tempMaskBitmap, (int) (((float) tempMaskBitmap.getWidth()) * imageView.getPositionScale()), (int) (((float) tempMaskBitmap.getHeight()) * imageView.getPositionScale()));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dataMask.getLayoutParams();
        float scaledLocationX = 0.0f;
        float scaledLocationY = 0.0f;
        if (dataMask.getMoveMode() == 1) {
            scaledLocationX = ((float) params.leftMargin) * imageView.getPositionScale();
        } else if (dataMask.getMoveMode() == 2) {
            scaledLocationY = ((float) params.topMargin) * imageView.getPositionScale();
        }
        canvas.drawBitmap(mutableBitmap, scaledLocationX, scaledLocationY, null);
        Logger.debug(TAG, "drawing datamask on: " + scaledLocationX + ", " + scaledLocationY);
        mutableBitmap.recycle();
        canvas.save();
    }

    private void onNavigateBack(View v) {
        finish();
    }

    /**
     * Ignored while route data loads. Moves the selection marker, puts the mask back at the
     * top-left and applies the chosen mask. Index 0 shows the route as map type 1, index 1 as map
     * type 2, and index 2 swaps the route view for the heart-rate view.
     */
    private void onMapOptionSelected(View v) {
        if (!this.loading) {
            this.selectedMask = ((Integer) v.getTag()).intValue();
            resetMaskPosition();
            this.tempView.setVisibility(8);
            View findViewById = v.findViewById(this.selectedMask);
            this.tempView = findViewById;
            findViewById.setVisibility(0);
            this.binding.dataMask.setVisibility(0);
            this.binding.dataMask.setMask(this.selectedMask);
            if (this.selectedMask == 0) {
                this.mapRouteView.setVisibility(0);
                this.hrDataView.setVisibility(8);
                this.mapRouteView.setMapType(1);
            }
            if (this.selectedMask == 1) {
                this.mapRouteView.setVisibility(0);
                this.hrDataView.setVisibility(8);
                this.mapRouteView.setMapType(2);
            }
            if (this.selectedMask == 2) {
                this.mapRouteView.setVisibility(8);
                this.hrDataView.setVisibility(0);
            }
        }
    }

    private TabLayout.OnTabSelectedListener createTabListener() {
        return new TabSelectedListener(this);
    }

    /**
     * Zero margins put the mask at the preview's top-left. This runs on every mask and layout
     * change, so an old drag offset cannot sit past the new preview bounds.
     */
    private void resetMaskPosition() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.binding.dataMask.getLayoutParams();
        params.topMargin = 0;
        params.leftMargin = 0;
        this.binding.dataMask.setLayoutParams(params);
    }

    /**
     * Static accessors used by TabSelectedListener and the anonymous global layout listener to
     * reach private state.
     */
    static ShareViewBinding getBinding(ShareImageEditorActivity activity) {
        return activity.binding;
    }

    static int getLayoutMode(ShareImageEditorActivity activity) {
        return activity.layoutMode;
    }

    static BehaviorProcessor<Boolean> getResultProcessor(ShareImageEditorActivity activity) {
        return activity.resultProcessor;
    }

    static ShareDataHolder getShareDataHolder(ShareImageEditorActivity activity) {
        return activity.shareDataHolder;
    }

    static void setLayoutMode(ShareImageEditorActivity activity, int mode) {
        activity.layoutMode = mode;
    }

    static void setContainerHeight(ShareImageEditorActivity activity, int height) {
        activity.containerHeight = height;
    }

    static void setContainerWidth(ShareImageEditorActivity activity, int width) {
        activity.containerWidth = width;
    }

    /**
     * Only resizes the preview. Storing the mode is a separate call, which TabSelectedListener
     * makes after this one.
     */
    static void applyLayoutMode(ShareImageEditorActivity activity, int mode) {
        activity.updateLayout(mode);
    }

    /**
     * Decoding happens on an io thread; onImageDecoded then receives the Boolean on the main
     * thread.
     */
    private void loadImageFromUri(Uri imageUri) {
        this.binding.touchImage.setVisibility(0);
        decodeImageAsync(imageUri).subscribe(result -> onImageDecoded((Boolean) result));
    }

    /**
     * The container stays visible as a busy state until onLoadResult hides it. A failed build is
     * logged and passed on as null, so the busy state is still cleared.
     */
    private void loadShareData(ShareDataHolder shareData) {
        this.loading = true;
        this.binding.container.setVisibility(0);
        // subscribeOn puts buildRouteData on an io thread whatever the call order. observeOn
        // brings the result back to the main thread for view work.
        buildLoader(shareData).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(mapDataHolder -> onLoadResult((MapDataHolder) mapDataHolder), error -> {
                    logLoadError((Throwable) error);
                    onLoadResult(null);
                });
    }

    private Single buildLoader(ShareDataHolder shareData) {
        return Single.fromCallable(() -> buildRouteData(shareData));
    }

    /**
     * With data, draws the route. A multi-sport session counts as having a map if any exercise has
     * a route; otherwise only exercise 0's route counts. The processor emits TRUE only on this
     * path. Without a route, showMapView switches to the heart-rate display.
     */
    private void onLoadResult(MapDataHolder mapDataHolder) {
        this.loading = false;
        this.binding.container.setVisibility(8);
        if (mapDataHolder != null) {
            boolean isMultiSport = this.shareDataHolder.isMultiSport();
            this.mapRouteView.drawMap(isMultiSport, mapDataHolder);
            this.mapAvailable = isMultiSport ? mapDataHolder.hasAnyRoute() : mapDataHolder.hasRoute(0);
            this.resultProcessor.onNext(Boolean.TRUE);
        }
        if (!this.mapAvailable) {
            showMapView();
        } else {
            this.mapRouteView.setVisibility(0);
        }
    }

    /**
     * Handles touches only on the data_mask view and only outside mode 3. Every accepted event
     * also feeds the gesture detector, so a confirmed single tap opens the data choice list. The
     * method returns true for those events.
     */
    private boolean onMaskTouch(View view, MotionEvent event) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (view.getId() != R.id.data_mask) {
            return false;
        }
        if (this.maskMode == 3) {
            return false;
        }
        this.gestureDetector.onTouchEvent(event);
        this.binding.touchImage.getLocationOnScreen(this.imageLocation);
        if (this.maskMode == 2) {
            int action = event.getAction();
            // ACTION_DOWN (0) records where inside the mask the finger landed. ACTION_UP (1) and
            // ACTION_MOVE (2) then place the mask so that point stays under the finger.
            if (action == 0) {
                this.touchStartY = (int) event.getY();
                view.setLayoutParams(params);
            } else if (action == 1 || action == 2) {
                // New top = raw screen y - image's screen top - grab offset, clamped to [0,
                // previewHeight - mask height]. Example: image top 300, grab 20, rawY 500 gives
                // 180. With previewHeight 400 and mask height 250, it is capped to 150.
                if (event.getRawY() - this.imageLocation[1] - this.touchStartY > 0.0f) {
                    params.topMargin = (int) event.getRawY() - this.imageLocation[1] - this.touchStartY;
                } else {
                    params.topMargin = 0;
                }
                if (params.topMargin + view.getHeight() > this.previewHeight) {
                    params.topMargin = this.previewHeight - view.getHeight();
                }
                view.setLayoutParams(params);
            }
        }
        if (this.maskMode == 1) {
            int action2 = event.getAction();
            if (action2 == 0) {
                this.touchStartX = (int) event.getX();
                view.setLayoutParams(params);
            } else if (action2 == 1 || action2 == 2) {
                // Same rule on x: raw x minus the image's screen left minus the grab offset, kept
                // between 0 and previewWidth minus the mask width.
                if (event.getRawX() - this.imageLocation[0] - this.touchStartX > 0.0f) {
                    params.leftMargin = (int) event.getRawX() - this.imageLocation[0] - this.touchStartX;
                } else {
                    params.leftMargin = 0;
                }
                if (params.leftMargin + view.getWidth() > this.previewWidth) {
                    params.leftMargin = this.previewWidth - view.getWidth();
                }
                view.setLayoutParams(params);
            }
        }
        return true;
    }

    /**
     * Reruns updateLayout only when the size differs from the stored container size. updateLayout
     * calls setLayoutParams, which triggers further layout passes, and this check lets those
     * passes stop once the size settles.
     */
    private void onPreviewLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!(this.containerHeight == bottom - top && this.containerWidth == right - left)) {
            this.containerHeight = bottom - top;
            this.containerWidth = right - left;
            updateLayout(this.layoutMode);
        }
    }

    /**
     * Runs on an io thread. Reads the bounds first, then reopens the stream for the real decode,
     * because the first pass has already consumed it. It then applies any stored rotation and
     * upscales small images, and builds the square crop and thumbnail. Returns false when the URI
     * cannot be opened or decoded.
     */
    private boolean loadImage(Uri uri) {
        Logger.debug(TAG, "setShareImage()");
        InputStream inputStream = null;
        try {
            // The first pass only reads the bounds to pick a sample size
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            inputStream = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            options.inJustDecodeBounds = false;
            Display display = getWindowManager().getDefaultDisplay();
            Point displaySize = new Point();
            display.getSize(displaySize);
            // Downsampling starts only when either side exceeds the larger screen dimension.
            // BitmapUtils.calculateInSampleSize picks the factor from the bounds read above.
            int maxSize = Math.max(displaySize.x, displaySize.y);
            if (outHeight > maxSize || outWidth > maxSize) {
                options.inSampleSize = BitmapUtils.calculateInSampleSize(options.outHeight, options.outWidth, maxSize);
            }
            boolean result = true;
            // A failed close of the bounds stream is logged and makes the final result false, but
            // decoding still goes on.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException exIo) {
                    Logger.warn(TAG, "Problem closing stream: ", exIo);
                    result = false;
                }
            }

            inputStream = getContentResolver().openInputStream(uri);
            this.decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (this.decodedBitmap == null) {
                Logger.error(TAG, "Failed to decode image from uri " + uri);
                return false;
            }
            int imgRotation = BitmapUtils.getImageRotation(this, uri);
            if (imgRotation != 0) {
                Matrix mtx = new Matrix();
                mtx.postRotate((float) imgRotation);
                // The rotated copy becomes the working image. decodedBitmap keeps the unrotated
                // original so onDestroy can free it.
                this.imageBitmap = Bitmap.createBitmap(this.decodedBitmap, 0, 0, this.decodedBitmap.getWidth(), this.decodedBitmap.getHeight(), mtx, true);
            } else {
                this.imageBitmap = this.decodedBitmap;
            }
            int imgWidth = this.imageBitmap.getWidth();
            int imgHeight = this.imageBitmap.getHeight();
            int minSize = Math.min(imgHeight, imgWidth);
            int minAllowedSize = 512;
            // Images with a short side under 512 are scaled up to keep their ratio. Example:
            // 800x400 gives aspect 2.0 and becomes 1024x512.
            if (minSize < 512) {
                float aspectRatio = ((float) imgWidth) / ((float) imgHeight);
                Bitmap tempScaled = null;
                if (imgWidth > imgHeight) {
                    tempScaled = Bitmap.createScaledBitmap(this.imageBitmap, (int) (512.0f * aspectRatio), 512, true);
                } else {
                    tempScaled = Bitmap.createScaledBitmap(this.imageBitmap, 512, (int) (((float) 512) / aspectRatio), true);
                }
                // createScaledBitmap may return its source when the size is unchanged. The check
                // keeps the bitmap in use from being recycled.
                if (tempScaled != this.imageBitmap) {
                    this.imageBitmap.recycle();
                    this.imageBitmap = tempScaled;
                    // The short side is now 512, so the square crop below is 512x512.
                    minSize = minAllowedSize;
                }
            }
            this.squareBitmap = Bitmap.createBitmap(this.imageBitmap, 0, 0, minSize, minSize);
            int thumbnailSize = (int) getResources().getDimension(R.dimen.thumnail_size);
            this.thumbnailBitmap = Bitmap.createScaledBitmap(this.squareBitmap, thumbnailSize, thumbnailSize, false);
            return result;
        } catch (FileNotFoundException | SecurityException e) {
            Logger.error(TAG, "Failed to open file from uri " + uri, e);
            return false;
        } finally {
            // Closes whichever stream is still open, including on the early false returns and on
            // open failures.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.warn(TAG, "InputStream already closed");
                }
            }
        }
    }

    /**
     * Receives the route view's snapshot. It puts the snapshot in the touch view and hides the
     * route view while keeping its space. It then shows the progress bar and starts saving, which
     * in map mode captures the frameTop view.
     */
    private void showPreviewBitmap(Bitmap bitmap) {
        this.binding.touchImage.setImageBitmap(bitmap);
        this.binding.touchImage.setVisibility(0);
        this.mapRouteView.setVisibility(4);
        setShareButtonVisible(true);
        saveAndShare();
    }

    /**
     * Runs on the main thread with the written file. The file is exposed through a FileProvider
     * URI and announced to the media scanner. It is then sent as ACTION_SEND with the optional
     * share tag text. Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting receivers read the URI.
     */
    private void sendShareIntent(File imageFile) {
        Logger.debug(TAG, "shareImage");
        Uri imgUri = FileProviderUtils.getFileUri(this, imageFile);
        Logger.debug(TAG, "file: " + imageFile.toString());
        Logger.debug(TAG, "URI: " + imgUri.toString());
        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        scanIntent.addFlags(1);
        scanIntent.setData(imgUri);
        sendBroadcast(scanIntent);
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        String str = this.shareTag;
        if (str != null) {
            shareIntent.putExtra("android.intent.extra.TEXT", str);
        }
        shareIntent.putExtra("android.intent.extra.STREAM", imgUri);
        shareIntent.addFlags(1);
        shareIntent.setType("image/jpg");
        startActivityExternal(Intent.createChooser(shareIntent, getString(R.string.title_share_image)));
        // In map mode with a route mask (0 or 1), the live route view returns in place of the
        // snapshot once the chooser is launched.
        if (this.shareMode == 1) {
            int i = this.selectedMask;
            if (i == 0 || i == 1) {
                this.binding.touchImage.setVisibility(4);
                this.mapRouteView.setVisibility(0);
            }
        }
        setShareButtonVisible(false);
    }

    /**
     * Used when no route is available. It hides the route view and the option strip, shows the
     * heart-rate view and applies mask 2.
     */
    private void showMapView() {
        this.mapRouteView.setVisibility(8);
        this.hrDataView.setVisibility(0);
        this.binding.scrollView.setVisibility(8);
        this.binding.dataMask.setMask(2);
    }

    private void setMaskMode(int newModeMask) {
        this.maskMode = newModeMask;
    }

    /**
     * Drives the progress bar: true shows it, and false hides it as INVISIBLE, but only if it is
     * currently VISIBLE.
     */
    private void setShareButtonVisible(boolean visible) {
        if (visible) {
            this.binding.progressBar.setVisibility(0);
        } else if (this.binding.progressBar.getVisibility() == 0) {
            this.binding.progressBar.setVisibility(4);
        }
    }

    /**
     * Called once per mode: from onCreate for map mode and from updateUi after decoding for image
     * mode. mapRouteView is null in image mode, hence the check.
     */
    private void setupListeners() {
        Logger.debug(TAG, "setListeners");
        ShareMapRouteView shareMapRouteView = this.mapRouteView;
        if (shareMapRouteView != null) {
            shareMapRouteView.setUpdateBitmapListener(bitmap -> showPreviewBitmap(bitmap));
        }
        this.binding.dataMask.setOnMaskChangeListener(dataMask -> setMaskMode(dataMask));
        this.binding.dataMask.setOnTouchListener((v, event) -> onMaskTouch(v, event));
        this.binding.toolbar.setNavigationOnClickListener(v -> onNavigateBack(v));
        ViewTreeObserver observer = this.binding.frameTop.getViewTreeObserver();
        if (observer.isAlive()) {
            // Removes itself on the first layout so the container is measured and laid out once.
            // Later size changes go through the frameBottom listener below.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ShareImageEditorActivity.getBinding(ShareImageEditorActivity.this).frameTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ShareImageEditorActivity shareImageEditorActivity = ShareImageEditorActivity.this;
                    ShareImageEditorActivity.setContainerWidth(shareImageEditorActivity, ShareImageEditorActivity.getBinding(shareImageEditorActivity).frameTop.getWidth());
                    ShareImageEditorActivity shareImageEditorActivity2 = ShareImageEditorActivity.this;
                    ShareImageEditorActivity.setContainerHeight(shareImageEditorActivity2, ShareImageEditorActivity.getBinding(shareImageEditorActivity2).frameTop.getHeight());
                    ShareImageEditorActivity shareImageEditorActivity3 = ShareImageEditorActivity.this;
                    ShareImageEditorActivity.applyLayoutMode(shareImageEditorActivity3, ShareImageEditorActivity.getLayoutMode(shareImageEditorActivity3));
                }
            });
        }
        this.binding.frameBottom.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onPreviewLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    /**
     * Example with container 1080x1500 and layoutMargin 32. Mode 0 gives a 1016 square with
     * margins 32 left and right and 242 top and bottom. Mode 1 gives 1016x571 with bottom 897.
     * Mode 2 gives 807x1436 with left 136 and right 137. Odd leftovers go to the right and bottom.
     */
    private void updateLayout(int mode) {
        // Margins of the preview frame for the selected ratio inside the container
        int minDimension = Math.min(this.containerWidth, this.containerHeight);
        int leftMargin;
        int topMargin;
        int rightMargin;
        int bottomMargin;
        if (mode == 0) {
            int size = minDimension - (this.layoutMargin * 2);
            this.previewWidth = size;
            this.previewHeight = size;
            topMargin = (this.containerHeight - size) / 2;
            leftMargin = (this.containerWidth - size) / 2;
            bottomMargin = this.containerHeight - size - topMargin;
            rightMargin = this.containerWidth - size - leftMargin;
        } else if (mode == 1) {
            leftMargin = this.layoutMargin;
            this.previewWidth = this.containerWidth - (leftMargin * 2);
            this.previewHeight = (int) (this.previewWidth / 1.7777778f);
            bottomMargin = this.containerHeight - this.previewHeight - leftMargin;
            topMargin = leftMargin;
            rightMargin = leftMargin;
        } else if (mode == 2) {
            topMargin = this.layoutMargin;
            this.previewHeight = this.containerHeight - (topMargin * 2);
            this.previewWidth = (int) (this.previewHeight / 1.7777778f);
            leftMargin = (this.containerWidth - this.previewWidth) / 2;
            rightMargin = this.containerWidth - this.previewWidth - leftMargin;
            bottomMargin = topMargin;
        } else {
            // Any other mode removes the margins and keeps the previous preview size.
            leftMargin = 0;
            topMargin = 0;
            rightMargin = 0;
            bottomMargin = 0;
        }
        ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) this.binding.frameTop.getLayoutParams();
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        this.binding.frameTop.setLayoutParams(params);
        // Passes the ratio to the mask and, when present, the heart-rate view so their drawings
        // match the preview shape.
        if (this.shareMode != 2) {
            this.binding.dataMask.setRatio(mode);
            ShareHrDataView shareHrDataView = this.hrDataView;
            if (shareHrDataView != null) {
                shareHrDataView.setRatio(mode);
            }
        }
        resetMaskPosition();
    }

    /**
     * Request 13 is the data choice list opened by MaskTapListener, and -1 is RESULT_OK. The
     * chosen rows are stored and the current mask is re-applied so it redraws with them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 13 && resultCode == -1) {
            this.binding.dataMask.setSelections(intent.getIntArrayExtra("fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS"));
            this.binding.dataMask.setMask(this.selectedMask);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The binding must be inflated first, because every later step reads views from it. A mode is
     * picked only when the training session key is present. Otherwise shareMode stays 0, no image
     * is loaded and no listeners are wired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ShareViewBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        Logger.debug(TAG, "onCreate");
        if (getIntent() == null) {
            Logger.error(TAG, "null intent");
            finish();
        }
        TabLayout tabLayout = (TabLayout) findViewById(R.id.orientation_tabs);
        this.binding.toolbar.setNavigationIcon(R.drawable.ic_up);
        this.binding.toolbar.setTitle(getString(getIntent().hasExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.EXTRA_TRAININGSESSIONS_NATURAL_KEY")
                ? R.string.title_training_diary_share_image_editor : R.string.title_share_training_session));
        setSupportActionBar(this.binding.toolbar);
        // One detector serves both the touch image and onMaskTouch, so a single tap on either
        // opens the data choice list.
        this.gestureDetector = new GestureDetector(this, new MaskTapListener());
        this.binding.touchImage.setGestureDetector(this.gestureDetector);
        this.imageLocation = new int[2];
        this.layoutMargin = (int) getResources().getDimension(R.dimen.activities_edge_padding);
        this.shareDataHolder = new ShareDataHolder(this, getIntent());
        this.binding.dataMask.setDataHolder(this.shareDataHolder);
        Logger.info(TAG, "onCreate TRAINING_SESSION_ID: " + getIntent().hasExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.EXTRA_TRAININGSESSIONS_NATURAL_KEY")
                + " image uri: " + getIntent().hasExtra("fi.velvotro.polarflow.activity.main.share.IMAGE_URI")
                + " TAG: " + getIntent().hasExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG")
                + " ACTIVITY SHARE: " + getIntent().hasExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.ACTIVITY_SHARE"));
        // hrDataView stays null when the ACTIVITY_SHARE extra is present.
        if (!getIntent().hasExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.ACTIVITY_SHARE")) {
            this.hrDataView = (ShareHrDataView) findViewById(R.id.share_hr_data_view);
            this.hrDataView.bindData(this.shareDataHolder);
        }
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.EXTRA_TRAININGSESSIONS_NATURAL_KEY")) {
                if (getIntent().hasExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG")) {
                    this.shareTag = getIntent().getExtras().getString("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG");
                    Logger.info(TAG, "onCreate shareTag:" + this.shareTag);
                }
                this.binding.touchImage.setVisibility(0);
                if (getIntent().hasExtra("fi.velvotro.polarflow.activity.main.share.IMAGE_URI")) {
                    this.shareMode = 0;
                    this.binding.touchImage.setVisibility(View.VISIBLE);
                    // Must be set before decoding finishes, because updateUi builds the option
                    // strip from it.
                    maskOptions = ShareDataMask.defaultMaskLayouts;
                    loadImageFromUri(Uri.parse(getIntent().getExtras().getString("fi.velvotro.polarflow.activity.main.share.IMAGE_URI")));
                } else {
                    this.shareMode = 1;
                    this.mapRouteView = (ShareMapRouteView) findViewById(R.id.share_map_route_view);
                    // The route view gets the saved state here, and the lifecycle overrides below
                    // forward pause, resume, save, low memory and destroy to it.
                    this.mapRouteView.onCreate(savedInstanceState);
                    setupMapMode();
                }
            }
            addTabs(tabLayout);
            // Image mode sets its listeners later in updateUi, once decoding is done, because
            // they need the image views in place.
            if (this.shareMode != 0) {
                setupListeners();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_image_editor, menu);
        return true;
    }

    @Override
    protected boolean shouldShowToolBar() {
        return false;
    }

    /**
     * The share directory is cleared only when the activity is really finishing, not when it is
     * recreated. Each bitmap is recycled at most once. Since imageBitmap may be decodedBitmap, the
     * isRecycled checks skip an object already freed.
     */
    @Override
    protected void onDestroy() {
        Logger.verbose(TAG, "onDestroy()");
        if (isFinishing()) {
            FileProviderUtils.clearDirectory(this, "share");
        }
        ShareMapRouteView shareMapRouteView = this.mapRouteView;
        if (shareMapRouteView != null) {
            shareMapRouteView.onDestroy();
        }
        Bitmap bitmap = this.imageBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            this.imageBitmap.recycle();
        }
        Bitmap bitmap2 = this.decodedBitmap;
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            this.decodedBitmap.recycle();
        }
        Bitmap bitmap3 = this.squareBitmap;
        if (bitmap3 != null && !bitmap3.isRecycled()) {
            this.squareBitmap.recycle();
        }
        Bitmap bitmap4 = this.thumbnailBitmap;
        if (bitmap4 != null && !bitmap4.isRecycled()) {
            this.thumbnailBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        Logger.debug(TAG, "onLowMemory()");
        super.onLowMemory();
        ShareMapRouteView shareMapRouteView = this.mapRouteView;
        if (shareMapRouteView != null) {
            shareMapRouteView.onLowMemory();
        }
    }

    /**
     * Save is ignored while loading. A visible route view (0 is VISIBLE) is first snapshotted, and
     * the snapshot reaches showPreviewBitmap, which calls saveAndShare. Otherwise the image is
     * saved at once. Every menu item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save_image) {
            if (this.loading) {
                return true;
            }
            ShareMapRouteView shareMapRouteView = this.mapRouteView;
            if (shareMapRouteView == null || shareMapRouteView.getVisibility() != 0) {
                saveAndShare();
            } else {
                this.mapRouteView.takeSnapshot();
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        ShareMapRouteView shareMapRouteView = this.mapRouteView;
        if (shareMapRouteView != null) {
            shareMapRouteView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
        ShareMapRouteView shareMapRouteView = this.mapRouteView;
        if (shareMapRouteView != null) {
            shareMapRouteView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.debug(TAG, "onSaveInstanceState()");
        super.onSaveInstanceState(outState);
        ShareMapRouteView shareMapRouteView = this.mapRouteView;
        if (shareMapRouteView != null) {
            shareMapRouteView.onSaveInstanceState(outState);
        }
    }

    /**
     * A confirmed single tap, not part of a double tap, opens the choice list with the session
     * rows and the current selections. Request code 13 routes the answer to onActivityResult.
     */
    public class MaskTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            ShareImageEditorActivity activity = ShareImageEditorActivity.this;
            Intent intent = ChoiceListIntents.createShareDataIntent(activity, 13,
                    ShareImageEditorActivity.getShareDataHolder(activity).getRows(),
                    ShareImageEditorActivity.getBinding(ShareImageEditorActivity.this).dataMask.getMaskDataSelections());
            ShareImageEditorActivity.this.startActivityForResult(intent, 13);
            return super.onSingleTapConfirmed(ev);
        }
    }

    /**
     * The option strip is built at once while route data loads in the background.
     */
    private void setupMapMode() {
        loadShareData(this.shareDataHolder);
        addMapMaskOptions();
    }

    /**
     * Image-mode counterpart of onMapOptionSelected, without the loading check and without
     * switching views.
     */
    private void onClickSelectMask(View v) {
        this.selectedMask = ((Integer) v.getTag()).intValue();
        resetMaskPosition();
        this.binding.dataMask.setMask(this.selectedMask);
        this.tempView.setVisibility(8);
        View findViewById = v.findViewById(this.selectedMask);
        this.tempView = findViewById;
        findViewById.setVisibility(0);
    }

    /**
     * Runs on the main thread after a successful decode. It recreates the square crop and
     * thumbnail with filtered scaling, replacing those made in loadImage. It then builds the
     * option strip, shows the photo and wires the listeners.
     */
    private void updateUi() {
        Logger.debug(TAG, "updateUi()");
        int sizeD = Math.min(this.imageBitmap.getHeight(), this.imageBitmap.getWidth());
        this.squareBitmap = Bitmap.createBitmap(this.imageBitmap, 0, 0, sizeD, sizeD);
        int thumbnailSize = (int) getResources().getDimension(R.dimen.thumnail_size);
        this.thumbnailBitmap = Bitmap.createScaledBitmap(this.squareBitmap, thumbnailSize, thumbnailSize, true);
        addImageMaskOptions();
        this.binding.touchImage.setImageBitmap(this.imageBitmap);
        setupListeners();
        setShareButtonVisible(false);
    }

    /**
     * Returns null when the intent has no file-name extra. The result goes to clearDirectory in
     * createSharedFile.
     */
    private String getShareFileName() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("fi.velvotro.polarflow.activity.main.share.IMAGE_FILE_NAME");
        }
        return null;
    }

    /**
     * File work runs on an io thread and the share intent on the main thread. A failure only logs
     * and sends nothing.
     */
    private void saveAndShare() {
        Single.fromCallable(() -> createSharedFile()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> sendShareIntent(file), throwable -> logShareError(throwable));
    }

    private Single decodeImageAsync(Uri uri) {
        return Single.fromCallable(() -> decodeImage(uri)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void logShareError(Throwable shareError) {
        Logger.warn(TAG, "Problem while sharing", shareError);
    }

    /**
     * Runs on an io thread. Image mode crops a mutable copy, so imageBitmap stays intact for more
     * edits, while map mode captures the frameTop view. The result is compressed to JPEG at
     * quality 90 and recycled before the bytes are written.
     */
    private File createSharedFile() {
        Logger.debug(TAG, "createSharedFile()");
        FileProviderUtils.clearDirectory(this, "share", getShareFileName());
        Bitmap finalBitmap = null;
        if (this.shareMode == 0) {
            finalBitmap = createSharedBitmap(this.imageBitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else {
            finalBitmap = BitmapUtils.getBitmapFromView(this.binding.frameTop);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        byte[] bytearray = stream.toByteArray();
        finalBitmap.recycle();
        File result = FileProviderUtils.createFileWithContent(this, "share", FileProviderUtils.generateCameraFileName(), bytearray);
        // A null file makes RxJava's fromCallable signal a NullPointerException, so saveAndShare's
        // error handler logs it and no intent is sent.
        if (result == null) {
            Logger.error(TAG, "Failed to create file");
        }
        return result;
    }

    private Boolean decodeImage(Uri uri) {
        return Boolean.valueOf(loadImage(uri));
    }

    /**
     * Success builds the editor UI and failure closes the activity. Either way the result is
     * emitted, so pending tab subscriptions receive a value.
     */
    private void onImageDecoded(Boolean resultOk) {
        if (resultOk.booleanValue()) {
            updateUi();
        } else {
            finish();
        }
        this.resultProcessor.onNext(resultOk);
    }

    private static void logLoadError(Throwable e) {
        Logger.error(TAG, e.toString());
    }

    /**
     * Runs off the main thread. One entry per exercise, in the order getExercises returns them,
     * with hills looked up by the exercise start time.
     */
    private static MapDataHolder buildRouteData(ShareDataHolder shareData) {
        // Static, so no activity state is read on the io thread, and everything comes from
        // shareData. The holder is sized to the exercise count, and getExercises must hold at
        // least that many entries.
        MapDataHolder mapDataHolder = new MapDataHolder(shareData.getExerciseCount());
        for (int i = 0; i < shareData.getExerciseCount(); i++) {
            ExerciseInterface exerciseData = (ExerciseInterface) shareData.getExercises().get(i);
            mapDataHolder.setExercise(i, exerciseData.getBaseProto(), exerciseData.getRouteProto(),
                    exerciseData.getSamplesProto(), exerciseData.getAutoLapsProto(),
                    exerciseData.getLapsProto(),
                    shareData.getSession().getHillsForExercise(exerciseData.getStartTime()));
        }
        return mapDataHolder;
    }
}
