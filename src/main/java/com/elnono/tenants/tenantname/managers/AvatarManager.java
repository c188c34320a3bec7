/*
 * Lets the user pick a profile photo from the camera or gallery, crop it to a square, upload it,
 * and draw the current avatar or a tinted placeholder. The flow starts at requestCameraPermission
 * or requestGalleryPermission, which launch an external activity through
 * startActivityForResultTracked. The host then posts an ActivityResultEvent on the event bus, and
 * onActivityResultEvent starts the crop. The crop result goes to uploadFromUri, which posts a
 * BitmapEvent on success or a TextEvent on failure. Bus registration and disposal of the Rx
 * subscriptions follow the activity's lifecycle, so results are only received between its onCreate
 * and onDestroy.
 */
package com.elnono.tenants.tenantname.managers;

import static android.app.Activity.RESULT_OK;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.theporter.app.R;
import com.yalantis.ucrop.UCrop;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.Logger;
import app.core.ProgressDialogFactory;
import app.ui.theme.TemplatedUiSettings;
import app.util2.BitmapLoader;
import app.util2.ImageFileCache;
import app.util2.ImageLoader;
import app.util2.ImageViewExtensionsKt;

import eventbus.EventBus;
import eventbus.Subscribe;

import events.Events;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import com.squareup.picasso.Transformation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import kotlin.Pair;
import kotlin.TuplesKt;

import transforms.CircleTransform;

public final class AvatarManager {

    /**
     * Each launch gets its own request code so onActivityResultEvent can tell which step finished.
     * Results with any other code change nothing except clearing awaitingResult.
     */
    private static final int ACTIVITY_RESULT_RC_CAMERA = 101;
    private static final int ACTIVITY_RESULT_RC_GALLERY = 102;
    private static final int ACTIVITY_RESULT_RC_CROP = 103;

    public final Context context;
    public final PepperStorageHelper storageHelper;
    public final PermissionsManager permissionsManager;
    public final TemplatedUiSettings templatedUiSettings;
    public final EventBus eventBus;
    public final PepperApiRepository sdkHelper;
    public final ProgressDialogFactory loadingManager;
    public final AppResources resourceManager;
    /**
     * The same object as context, cast in the constructor. It starts the external activities and
     * provides the lifecycle that the observer follows.
     */
    public final androidx.appcompat.app.AppCompatActivity activity;
    /**
     * Holds the permission and upload subscriptions. It is disposed in onDestroy, and RxJava
     * disposes anything added to a CompositeDisposable after that point straight away.
     */
    public final CompositeDisposable disposables;
    /**
     * Set to true just before each launch and read-and-cleared by the first ActivityResultEvent
     * that follows, whatever that event's request code is. An event that arrives while it is false
     * is ignored.
     */
    public final AtomicBoolean awaitingResult;
    /**
     * Held softly, but cameraImageUri keeps a strong copy so it is not cleared while the camera
     * runs. If it is null when the camera returns, no crop is started.
     */
    public Reference<Uri> pendingCameraUri;
    private Uri cameraImageUri;

    public final LifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onCreate(LifecycleOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            eventBus.register(AvatarManager.this);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            eventBus.unregister(AvatarManager.this);
            disposables.dispose();
        }
    };

    /**
     * Static and stateless, so all instances share one URL builder.
     */
    public static final AvatarUrls urls = new AvatarUrls();

    public AvatarManager(Context context, PepperStorageHelper storageHelper, PermissionsManager permissionsManager, TemplatedUiSettings templatedUiSettings,
                         EventBus eventBus, PepperApiRepository sdkHelper, ProgressDialogFactory loadingManager, AppResources resourceManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(permissionsManager, "permissionsManager");
        Intrinsics.checkNotNullParameter(templatedUiSettings, "templatedUiSettings");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        this.context = context;
        this.storageHelper = storageHelper;
        this.permissionsManager = permissionsManager;
        this.templatedUiSettings = templatedUiSettings;
        this.eventBus = eventBus;
        this.sdkHelper = sdkHelper;
        this.loadingManager = loadingManager;
        this.resourceManager = resourceManager;
        // Throws ClassCastException unless the given context is an AppCompatActivity.
        this.activity =(androidx.appcompat.app.AppCompatActivity) context;
        this.disposables = new CompositeDisposable();
        this.awaitingResult = new AtomicBoolean(false);
        // A Lifecycle replays the events up to its current state to a new observer, so if the
        // activity is already created, bus registration happens here at once.
        activity.getLifecycle().addObserver(lifecycleObserver);
    }

    public final void requestCameraPermission() {
        // The first pair is the rationale title and body, and the second pair is shown when the
        // permission is permanently denied. The subscription is tracked in disposables.
        DisposableKt.plusAssign(disposables, permissionsManager.requestPermission(PermissionsManager.PermissionType.CAMERA, TuplesKt.to(resourceManager.getString(R.string.permission_request_camera_title),
                resourceManager.getString(R.string.permission_request_camera_body))
                , TuplesKt.to(resourceManager.getString(R.string.permission_permanently_denied_camera_title),
                        resourceManager.getString(R.string.permission_permanently_denied_camera_body)))
                .subscribe(result -> {
                    // Only a Granted result opens the camera; every other outcome is recorded in
                    // analytics and nothing is launched.
                    if(result instanceof PermissionsManager.PermissionCheckResult.Granted) {
                        AnalyticsTracker.instance.logEvent("Profile_Photo_Prompt_Camera_Launch");
                        launchCamera();
                    } else {
                        AnalyticsTracker.instance.logEvent("Profile_Photo_Camera_Permission_Required");
                    }
                }, throwable -> {
                    // A request the user cancelled ends silently; any other error is logged.
                    if(!(throwable instanceof PermissionsManager.PermissionRequestCanceledException)) {
                        Intrinsics.checkNotNullExpressionValue(throwable, "it");
                        Logger.INSTANCE.logError("Failed to request camera permission", throwable);
                    }
                }));
    }

    /**
     * A null URI, such as a crop that produced no output, is ignored. No subscribeOn is applied,
     * so the bitmap load starts on the thread that calls this method.
     */
    public final void uploadFromUri(final Uri resultUri) {
        if(resultUri != null) {
            disposables.add(Single.fromCallable(() -> {
                        ContentResolver contentResolver = context.getContentResolver();
                        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
                        return BitmapLoader.loadBitmap(resultUri, contentResolver);
                    })
                            .map(BitmapLoader::scaleToThumbnail)
                            .flatMap(bitmap -> {
                                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                                // The upload result is mapped back to the scaled bitmap, so
                                // subscribers receive the image that was sent rather than the user
                                // object the server returns.
                                return sdkHelper.uploadProfilePhoto(bitmap, ProgressDialogFactory.createProgressDialogDefaults(loadingManager, R.string.progress_uploading_avatar, false, 2, null))
                                        .map(user -> bitmap);
                            })
                            .doOnSuccess(bitmap -> deleteTempFiles())
                            .subscribe(bitmap -> eventBus.post(new Events.BitmapEvent(bitmap)), error -> {
                                Intrinsics.checkNotNullParameter(error, "error");
                                eventBus.post(new Events.TextEvent(error.getMessage()));
                            }));
        }
    }

    /**
     * Mirrors requestCameraPermission, using the storage strings and launching the gallery
     * instead.
     */
    public final void requestGalleryPermission() {
        DisposableKt.plusAssign(disposables, permissionsManager.requestPermission(PermissionsManager.PermissionType.GALLERY, new Pair<>(resourceManager.getString(R.string.permission_request_storage_title),
                resourceManager.getString(R.string.permission_request_storage_body))
                , new Pair<>(resourceManager.getString(R.string.permission_permanently_denied_storage_title),
                        resourceManager.getString(R.string.permission_permanently_denied_storage_body)))
                .subscribe(result -> {
                    if(result instanceof PermissionsManager.PermissionCheckResult.Granted) {
                        AnalyticsTracker.instance.logEvent("Profile_Photo_Prompt_Photos_Launch");
                        launchGallery();
                    } else {
                        AnalyticsTracker.instance.logEvent("Profile_Photo_Photo_Permission_Required");
                    }
                }, throwable -> {
                    if(!(throwable instanceof PermissionsManager.PermissionRequestCanceledException)) {
                        Intrinsics.checkNotNullExpressionValue(throwable, "it");
                        Logger.INSTANCE.logError("Failed to request gallery permission", throwable);
                    }
                }));
    }

    @Subscribe
    public final void onActivityResultEvent(Events.ActivityResultEvent event) throws IOException {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only results of activities started by this manager are handled
        if(!awaitingResult.getAndSet(false)) {
            return;
        }
        int requestCode = event.requestCode;
        int resultCode = event.resultCode;

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_RESULT_RC_CAMERA:
                    AnalyticsTracker.instance.trackProfilePhotoAdded();
                    // The reference is null if this instance never launched the camera. It also
                    // yields null if the soft reference was cleared; in either case the crop is
                    // skipped.
                    Reference<Uri> uri = pendingCameraUri;
                    if (uri != null) {
                        Uri u = uri.get();
                        if (u != null) {
                            startCrop(u);
                        }
                    }
                    break;
                case ACTIVITY_RESULT_RC_GALLERY:
                    AnalyticsTracker.instance.trackProfilePhotoAdded();
                    // The picked image's URI comes from the result Intent; if there is none, no
                    // crop starts.
                    Uri galleryImageUri = event.data.getData();
                    if (galleryImageUri != null) {
                        startCrop(galleryImageUri);
                    }
                    break;
                case ACTIVITY_RESULT_RC_CROP:
                    if(resultCode == RESULT_OK) {
                        Uri resultUri = UCrop.getOutput(event.data);
                        // The uCrop output URI is passed on, and uploadFromUri ignores it if it is
                        // null.
                        uploadFromUri(resultUri);
                    } else {
                        Throwable error = UCrop.getError(event.data);
                        AnalyticsTracker.instance.trackProfilePhotoAddFailed("Error from CROP: " + error.getMessage());
                    }
                    break;
            }
        } else if(requestCode == ACTIVITY_RESULT_RC_CROP) {
            Throwable error = event.data != null ? UCrop.getError(event.data) : null;
            AnalyticsTracker.instance.trackProfilePhotoAddFailed("Error from CROP: " + (error != null ? error.getMessage() : null));
        } else if(requestCode == ACTIVITY_RESULT_RC_CAMERA || requestCode == ACTIVITY_RESULT_RC_GALLERY) {
            AnalyticsTracker.instance.trackProfilePhotoAddFailed("Error from onActivityResult");
        }
    }

    public final void deleteTempFiles() {
        // Preloads the avatar URL through ImageLoader, then removes the two cache files if they
        // exist; missing files are skipped.
        ImageLoader.preload(getAvatarUrl(), true);
        File croppedFile = new File(context.getCacheDir(), "cropped.png");
        if (croppedFile.exists()) {
            croppedFile.delete();
        }

        File tempFile = new File(context.getCacheDir(), "temp_avatar.png");
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * Builds a LayerDrawable with a solid background in the theme's background color and the
     * placeholder icon tinted with the tint color on top.
     */
    public final Drawable createPlaceholderDrawable() {
        Drawable placeholderForeground = resourceManager.getDrawable(R.mipmap.avatar_placeholder_dark);
        if (placeholderForeground != null) {
            // API 29 and later take a BlendModeColorFilter, and older versions use the PorterDuff
            // overload. Both use SRC_ATOP, so the tint only covers the icon's opaque pixels.
            if (Build.VERSION.SDK_INT >= 29) {
                placeholderForeground.setColorFilter(new BlendModeColorFilter(templatedUiSettings.getTintColor(), BlendMode.SRC_ATOP));
            } else {
                placeholderForeground.setColorFilter(templatedUiSettings.getTintColor(), PorterDuff.Mode.SRC_ATOP);
            }
        }

        GradientDrawable placeholderBackground = new GradientDrawable();
        placeholderBackground.setColor(templatedUiSettings.getBackgroundColor());
        // Array order is draw order, so the background is listed first to sit underneath the icon.
        return new LayerDrawable(new Drawable[] {
                placeholderBackground,
                placeholderForeground
        });
    }

    public final RoundedBitmapDrawable createCircularAvatar(Bitmap imageBitmap) {
        Intrinsics.checkNotNullParameter(imageBitmap, "imageBitmap");
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(resourceManager, imageBitmap);
        Intrinsics.checkNotNullExpressionValue(roundedDrawable, "create(resourceManager, imageBitmap)");
        // The radius is half of the smaller side. For example, a 200×150 bitmap gives a radius of
        // 75.
        roundedDrawable.setCircular(true);
        return roundedDrawable;
    }

    public final void loadAvatarInto(ImageView view) {
        // A null view does nothing. A logged-out user gets the placeholder without any network
        // load.
        if(view == null) {
            return;
        }

        if(storageHelper.isLoggedIn()) {
            // Each call to createPlaceholderDrawable builds a new drawable, so the placeholder and
            // error slots get separate instances. CircleTransform crops the downloaded image to a
            // circle.
            ImageViewExtensionsKt.load$default(view, getAvatarUrl(), true, true, createPlaceholderDrawable(), createPlaceholderDrawable(), null, null, false,
                    new Transformation[] { new CircleTransform() }, 224, null);
        } else {
            view.setImageDrawable(createPlaceholderDrawable());
        }
    }

    public final void launchCamera() throws IOException {
        // Creates the file the camera writes into; if creating it fails, the IOException ends the
        // launch.
        File image = ImageFileCache.createTempImageFile(context, "temp_avatar");
        Intent takeImageIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The FileProvider content URI lets the camera app write to this app's file. It is passed
        // as "output", the MediaStore.EXTRA_OUTPUT key.
        Uri imageUri = FileProvider.getUriForFile(context, "com.theporter.app.fileprovider", image);
        // The strong field keeps the URI reachable so the soft reference can't be cleared while
        // the camera activity is open.
        cameraImageUri = imageUri;
        pendingCameraUri = new SoftReference<>(imageUri);
        takeImageIntent.putExtra("output", imageUri);
        Intent chooser = Intent.createChooser(takeImageIntent, null);
        Intrinsics.checkNotNullExpressionValue(chooser, "chooser");
        startActivityForResultTracked(chooser, ACTIVITY_RESULT_RC_CAMERA);
    }

    public final void launchGallery() {
        Intent takeFromGalleryIntent = new Intent("android.intent.action.GET_CONTENT");
        takeFromGalleryIntent.setType("image/*");
        // EXTRA_LOCAL_ONLY asks providers to offer only content that is already on the device.
        takeFromGalleryIntent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        Intent chooser = Intent.createChooser(takeFromGalleryIntent, null);
        Intrinsics.checkNotNullExpressionValue(chooser, "chooser");
        startActivityForResultTracked(chooser, ACTIVITY_RESULT_RC_GALLERY);
    }

    public final void startActivityForResultTracked(Intent intent, int rc) {
        // The flag is set before the activity starts so that its result is accepted when it
        // arrives.
        awaitingResult.set(true);
        activity.startActivityForResult(intent, rc);
    }

    /**
     * Crops to a 1:1 square with a circular dimmed overlay and writes a PNG no larger than
     * 200×200. For example, a 1200×900 photo cropped to a 900×900 square is saved at 200×200.
     */
    public final void startCrop(Uri uri) throws IOException {
        Uri destinationUri = Uri.fromFile(ImageFileCache.createTempImageFile(context, "cropped.png"));
        UCrop.Options options = new UCrop.Options();
        options.withAspectRatio(1.0F, 1.0F);
        options.setCircleDimmedLayer(true);
        options.withMaxResultSize(200, 200);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        Intent intent = UCrop.of(uri, destinationUri).withOptions(options).getIntent(context);
        Intrinsics.checkNotNullExpressionValue(intent, "of(data, destination)\n  \u2026      .getIntent(context)");
        startActivityForResultTracked(intent, ACTIVITY_RESULT_RC_CROP);
    }

    public final String getAvatarUrl() {
        // A null user id becomes an empty string because buildUrl rejects null.
        String userId = storageHelper.getUserId();
        return urls.buildUrl(userId == null ? "" : userId);
    }

    public final void showAvatar(ImageView imageview) {
        loadAvatarInto(imageview);
    }

    public static final class AvatarUrls {
        public AvatarUrls() {
        }

        /**
         * Puts userId into the template's single %s placeholder; a null userId fails the non-null
         * check.
         */
        public final String buildUrl(String userId) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String url = String.format("https://media.vendor.example/users/avatars/%s.jpg", Arrays.copyOf(new Object[]{userId}, 1));
            Intrinsics.checkNotNullExpressionValue(url, "format(format, *args)");
            return url;
        }
    }
}
