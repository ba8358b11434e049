/*
 * Exercises the profile screen opened from the "me" tab: saving nickname and gender past their
 * validation toasts, and the avatar flow from album pick through crop to upload. crop drives the
 * picker dialog and the album result and returns the crop request. cropOutput then writes a small
 * PNG where that request points, doing the crop screen's part. removeCropOutput deletes the file,
 * and uses the static made flag to remove the directory only when cropOutput created it. Results
 * are read back from user 10001's row.
 */
package cn.mitanor.volumebaa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.mitanor.stubserver.Db;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.activity.my.MyInformationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyInformationTest extends AppTest {

    @Test
    public void nicknameAndGenderAreSavedAfterTheirChecks() {
        MainActivity main = MyTabTest.myTab("10001").get();
        MyInformationActivity info = MyTabTest.open(main, R.id.myInformation, MyInformationActivity.class);
        EditText nickname = (EditText) info.findViewById(R.id.nickname);
        // With an empty nickname, the nickname check fires before the gender check.
        click(info, R.id.myInformationButton);
        assertEquals("昵称不可为空！", ShadowToast.getTextOfLatestToast());
        // Spaces and the hyphen are dropped before saving, as the stored value checked below
        // shows.
        nickname.setText(" 羊 -羊 ");
        click(info, R.id.myInformationButton);
        assertEquals("请选择性别！", ShadowToast.getTextOfLatestToast());
        click(info, R.id.girl);
        click(info, R.id.myInformationButton);
        waitForToast("修改成功");
        assertTrue(info.isFinishing());
        assertEquals("羊羊", user("nickName"));
        // Picking the girl option stores sex as "2".
        assertEquals("2", user("sex"));
    }

    @Test
    public void anAlbumPictureIsCroppedCompressedAndUploaded() throws IOException {
        MainActivity main = MyTabTest.myTab("10001").get();
        MyInformationActivity info = MyTabTest.open(main, R.id.myInformation, MyInformationActivity.class);
        Intent crop = crop(info);
        // The output file has to exist before the result is delivered, because the result intent
        // below carries no picture.
        File out = cropOutput(crop);
        try {
            shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
            waitForToast("上传头像成功！");
        } finally {
            removeCropOutput(out);
        }
        // The stored avatar becomes a path under the server's upload directory.
        assertTrue(user("headImage").startsWith("/static/upload/"));
    }

    @Test
    public void aCancelledCropOrARefusedUploadKeepsTheAvatar() throws IOException {
        MyInformationActivity info = MyTabTest.open(MyTabTest.myTab("10001").get(), R.id.myInformation, MyInformationActivity.class);
        String before = user("headImage");
        Intent crop = crop(info);
        File out = cropOutput(crop);
        try {
            // A cancelled crop shows the no-photo toast and uploads nothing.
            shadowOf(info).receiveResult(crop, Activity.RESULT_CANCELED, null);
            assertEquals("找不到照片", ShadowToast.getTextOfLatestToast());
            // UserId.userIdFeng is set to 99999 before the second attempt. That upload ends in the
            // failure toast, and user 10001's avatar is left unchanged.
            UserId.userIdFeng = "99999";
            shadowOf(info).receiveResult(crop(info), Activity.RESULT_OK, new Intent());
            waitForToast("失败，请重试！");
        } finally {
            removeCropOutput(out);
        }
        assertEquals(before, user("headImage"));
    }

    /** Picks an album picture and returns the crop request the app makes of it. */
    private static Intent crop(MyInformationActivity info) {
        click(info, R.id.circleImageView);
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_album).performClick();
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // Any content URI serves as the picked picture; the crop request must carry it as its
        // data.
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());
        return crop;
    }

    /**
     * True only when cropOutput created the output's parent directory, so cleanup removes no
     * directory that was there before.
     */
    private static boolean made;

    /** The system crop screen writes its output where the app asked. */
    private static File cropOutput(Intent crop) throws IOException {
        // The path comes from the EXTRA_OUTPUT uri the app placed in its crop request.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        made = out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            // Compressing a 40x40 ARGB bitmap as PNG at quality 100 gives a readable image file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return out;
    }

    private static void removeCropOutput(File out) {
        out.delete();
        if (made) {
            out.getParentFile().delete();
        }
    }

    /**
     * Reads one field of user 10001's row in the stub database.
     */
    private static String user(String field) {
        return Db.str(server.db.get("users", "userId", "10001"), field);
    }
}
