/*
 * Follows a photo from Home's gallery pick into FrameActivity, through choosing a frame and
 * saving, into FolderActivity's grid and on to ShareActivity's share and delete. The Gallery
 * content provider answers Home's path query, and jpeg writes real files into Robolectric's
 * external storage, so saved and listed images are checked on disk and by their pixels. Every test
 * clears the app's static lists first, directly or through a helper, so lists left by another test
 * cannot change the outcome.
 */
package com.qualelix.photoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Pick, frame, save, folder, open, share and delete, on a narrow phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp-xhdpi")
public class PhotoTest {
    /** The host's gallery: answers the file path of the one picked image. */
    public static class Gallery extends ContentProvider {
        /**
         * Set before each pick; every query answers this one path, whatever Uri it is asked about.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor gets one column for each requested name. Home asks for the DATA column
            // only, so the single value fills it.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining overrides return fixed values; these tests never insert, delete or
            // update through this provider.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File savedFolder() {
        // This is the folder that FolderActivity builds from the app's name, which these tests
        // take to be "Photo Frame".
        return new File(Environment.getExternalStorageDirectory(), "Photo Frame");
    }

    /** A 1000x800 JPEG photo, written where a gallery would keep it, or into the app's folder. */
    private static File jpeg(File folder, String name) throws Exception {
        // mkdirs lets the first image create its folder; FileOutputStream would fail without it.
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        // The photo is a single flat colour, so the save test can tell photo pixels from frame
        // pixels.
        bitmap.eraseColor(Color.rgb(30, 144, 255));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Home picks a 1000x800 photo from the gallery and opens the frame editor with it. */
    private static FrameActivity frameEditor() throws Exception {
        Gallery.path = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM"), "photo.jpg").getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Delivers the picker's answer as a user's pick would, which makes Home query Gallery and
        // start FrameActivity.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/7")));
        return AppTestSupport.follow(FrameActivity.class);
    }

    /** Shows the strip, scrolls it to the frame as a user's swipe would, and taps the frame. */
    private static void chooseFrame(FrameActivity editor, int index) {
        editor.findViewById(R.id.frame).performClick();
        LinearLayout strip = (LinearLayout) editor.findViewById(R.id.linearLayoutStyleFrameButtons);
        // Idling lays out the strip, so the frame has a width and height for the next line.
        shadowOf(Looper.getMainLooper()).idle();
        View frame = strip.getChildAt(index);
        // Scrolls the strip until the frame is fully on screen; a frame beyond the visible width
        // would otherwise fail tap's check.
        frame.requestRectangleOnScreen(new Rect(0, 0, frame.getWidth(), frame.getHeight()), true);
        AppTestSupport.tap(frame);
    }

    private static ShareActivity shareScreen() throws Exception {
        AppTestSupport.reset();
        // The folder needs at least one saved JPEG first, or position 0 has no item.
        frameEditor().findViewById(R.id.folder).performClick();
        FolderActivity folder = AppTestSupport.follow(FolderActivity.class);
        GridView grid = (GridView) folder.findViewById(R.id.gridview);
        // Position 0 is the first name in FolderActivity's sorted order.
        grid.performItemClick(null, 0, 0);
        return AppTestSupport.follow(ShareActivity.class);
    }

    @Test
    public void pickedPhotoOpensTheFrameEditorWithItsPath() throws Exception {
        AppTestSupport.reset();
        FrameActivity editor = frameEditor();
        // The editor must get exactly the path that Gallery answered.
        assertEquals(Gallery.path, editor.getIntent().getStringExtra("picturePath"));
    }

    @Test
    public void frameStripShowsAndHidesAndATappedFrameLiesOverThePhoto() throws Exception {
        AppTestSupport.reset();
        FrameActivity editor = frameEditor();
        // Scaled down by 2: one more halving would take the 800 px side under 400.
        assertEquals(500, ((ImageView) editor.findViewById(R.id.imageView)).getDrawable().getIntrinsicWidth());
        View strip = editor.findViewById(R.id.linearLayoutStyleFrameButtons);
        // The strip starts hidden, and each press of the frame button toggles it.
        assertEquals(View.GONE, strip.getVisibility());
        editor.findViewById(R.id.frame).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(10, ((LinearLayout) strip).getChildCount());
        editor.findViewById(R.id.frame).performClick();
        assertEquals(View.GONE, strip.getVisibility());
        // No frame lies over the photo before a choice is made.
        assertNull(editor.findViewById(R.id.imageView2).getBackground());
        int[] frames = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5,
                R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10};
        for (int i = 0; i < frames.length; i++) {
            chooseFrame(editor, i);
            assertEquals(View.GONE, strip.getVisibility());
            // getCreatedFromResId ties strip position i to drawable bg(i+1); each tap must also
            // hide the strip again.
            assertEquals(frames[i], shadowOf(editor.findViewById(R.id.imageView2).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void saveWithAdmobShowsTheAdThenWritesTheFramedJpeg() throws Exception {
        // Loading the "admob" setup first lets the editor load its own interstitial when it
        // starts.
        AppTestSupport.loadAdSetup("admob");
        FrameActivity editor = frameEditor();
        AppTestSupport.idleFor(100);
        // The field is read by reflection, so this name must match FrameActivity's private field;
        // its spelling differs from the landing screen's field.
        InterstitialAd interstitial = (InterstitialAd) AppTestSupport.field(editor, "admobInterstitial");
        assertTrue(interstitial.isLoaded());
        chooseFrame(editor, 0);
        editor.findViewById(R.id.save).performClick();
        // Showing the ad consumes it, so it no longer reports loaded once save is pressed.
        assertFalse("the interstitial showed before the prompt", interstitial.isLoaded());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save Image", shadowOf(prompt).getMessage());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A zero-length idle still runs the tasks that are due now, including the write and the
        // toast that the positive button set off.
        AppTestSupport.idleFor(0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image Saved"));
        File[] saved = savedFolder().listFiles();
        // Exactly one file must be saved, named only by digits plus ".jpg".
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file must really be a JPEG and not
        // merely be named one.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, new byte[] {bytes[0], bytes[1]});
        // The first frame's red border lies over the blue photo, which shows through the middle.
        Bitmap framed = BitmapFactory.decodeFile(saved[0].getPath());
        assertTrue(Color.red(framed.getPixel(2, 2)) > 150 && Color.blue(framed.getPixel(2, 2)) < 100);
        int middle = framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2);
        assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 100);
        // The "Loading..." dialog closes itself 5 s later, from a thread of its own.
        AppTestSupport.idleUntil(() -> !editor.loadingDialog.isShowing());
        // idleUntil polls for at most about 10 s, and this assertion fails if the dialog is still
        // up after that.
        assertFalse(editor.loadingDialog.isShowing());
    }

    @Test
    public void saveThatCannotMakeTheFolderSaysNothingIsSaved() throws Exception {
        AppTestSupport.reset();
        // A plain file where the folder should be makes the folder impossible to create.
        assertTrue(savedFolder().createNewFile());
        FrameActivity editor = frameEditor();
        chooseFrame(editor, 0);
        editor.findViewById(R.id.save).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleFor(0);
        // No toast at all may appear: neither a saved message nor an error.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The blocking file must be left untouched.
        assertTrue(savedFolder().isFile());
        AppTestSupport.idleUntil(() -> !editor.loadingDialog.isShowing());
    }

    @Test
    public void saveWithoutAFrameAsksForOne() throws Exception {
        AppTestSupport.reset();
        FrameActivity editor = frameEditor();
        // Save is pressed with no frame chosen.
        editor.findViewById(R.id.save).performClick();
        AppTestSupport.idleFor(0);
        assertEquals("Please Select Frame", ShadowToast.getTextOfLatestToast());
        // Nothing may be written, not even the folder.
        assertFalse(savedFolder().exists());
    }

    @Test
    public void folderButtonListsTheSavedImages() throws Exception {
        AppTestSupport.reset();
        // Two saved images, with names chosen so that text order and number order agree.
        jpeg(savedFolder(), "100.jpg");
        jpeg(savedFolder(), "200.jpg");
        frameEditor().findViewById(R.id.folder).performClick();
        FolderActivity folder = AppTestSupport.follow(FolderActivity.class);
        GridView grid = (GridView) folder.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // Builds the cell for position 1 directly; sorted order puts "200.jpg" there.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("200.jpg", ((TextView) cell.findViewById(R.id.text)).getText());
        // The cell's thumbnail must be decoded from the file.
        assertNotNull(((ImageView) cell.findViewById(R.id.imageView3)).getDrawable());
    }

    @Test
    public void tappedImageOpensWithItsName() throws Exception {
        jpeg(savedFolder(), "100.jpg");
        ShareActivity share = shareScreen();
        // The name shown must be fileNames[position] from the folder screen's arrays.
        assertEquals("100.jpg", ((TextView) share.findViewById(R.id.imagetext)).getText());
        assertNotNull(((ImageView) share.findViewById(R.id.full_image_view)).getDrawable());
    }

    @Test
    public void shareSendsTheImageAsAContentUri() throws Exception {
        jpeg(savedFolder(), "100.jpg");
        AppTestSupport.tap(shareScreen().findViewById(R.id.share));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image must go out as a content Uri from the app's file provider, not as a file path,
        // with the folder and file name kept at the end of the Uri's path.
        assertEquals("content", stream.getScheme());
        assertEquals("com.qualelix.photoframe.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Photo Frame/100.jpg"));
    }

    @Test
    public void deleteAnsweredYesRemovesTheImageFromTheFolder() throws Exception {
        File image = jpeg(savedFolder(), "100.jpg");
        AppTestSupport.tap(shareScreen().findViewById(R.id.delete));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete This Image", shadowOf(prompt).getMessage());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleFor(0);
        // After yes, the file must be gone, a toast must confirm it, and the app must open
        // FolderActivity again. That grid rereads the folder, so it is empty.
        assertFalse(image.exists());
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        FolderActivity folder = AppTestSupport.follow(FolderActivity.class);
        assertEquals(0, ((GridView) folder.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void deleteAnsweredNoKeepsTheImage() throws Exception {
        File image = jpeg(savedFolder(), "100.jpg");
        AppTestSupport.tap(shareScreen().findViewById(R.id.delete));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idleFor(0);
        // No must only close the prompt: the file stays and no screen starts.
        assertFalse(prompt.isShowing());
        assertTrue(image.exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
