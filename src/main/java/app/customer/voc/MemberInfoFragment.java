/*
 * Builds a member profile screen from the settings in appConfig: head image, name, email and a
 * phone number shown as its first four characters followed by six asterisks. Buttons open name and
 * password editors built with the inflater, while the back image, the picture and the level button
 * each get an ImagePickClickListener told apart by an integer code. A picked image comes back
 * through onActivityResult, which saves, compresses and uploads it and shows the local copy.
 * Entering the screen dismisses the shared progress dialog and registers a back-press callback.
 */
package app.customer.voc;

import androidx.fragment.app.FragmentManager;
import androidx.activity.OnBackPressedCallback;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.game.widget.ImageUploader;
import app.game.widget.UserSettings;
import app.util.AppUtils;
import com.bellevik.amcvoc.MainActivity;
import com.bellevik.amcvoc.R;

import unnamed.ImagePickClickListener;

/**
 * Shows the member's picture, name, email and masked phone. appConfig is never assigned in this
 * class and must be set before onCreateView runs, because every getConfig() call dereferences it.
 */
public final class MemberInfoFragment extends Fragment {
    public UserSettings appConfig;
    public TextView tv_memberinfo_name;
    public ImageView iv_memberinfo_pic;

    /**
     * Created with true. On back press it shows content_main again with a slide-in-left,
     * slide-out-right animation. onDestroyView turns it off again.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FragmentManager fragmentManager = MemberInfoFragment.this.requireActivity().getSupportFragmentManager();
            AppUtils.replaceWithHome(
                    AppUtils.animatedTransaction(fragmentManager, android.R.anim.slide_in_left, android.R.anim.slide_out_right),
                    R.id.content_main);
        }
    };

    // request code used when picking a head image
    public final int REQUEST_IMAGE_PICK_CODE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProgressDialog progressDialog = UserSettings.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }
        View root = inflater.inflate(R.layout.member_info, container, false);

        ComponentActivity activity = requireActivity();
        // Registered with the activity as owner, which is why onDestroyView has to remove it by
        // hand.
        activity.getOnBackPressedDispatcher().addCallback(requireActivity(), backCallback);

        //返回
        ((ImageView) root.findViewById(R.id.iv_memberinfo_back)).setOnClickListener(new ImagePickClickListener(0, this));

        this.iv_memberinfo_pic = root.findViewById(R.id.iv_memberinfo_pic);
        iv_memberinfo_pic.setOnClickListener(new ImagePickClickListener(1, this));

        // Picks the picture source in order: an empty head image URL shows the built-in
        // placeholder, a cached bitmap in the config is shown directly, and otherwise
        // ImageUploader loads it using appConfig.
        if (getConfig().getHeadImageUrl().equals("")) {
            iv_memberinfo_pic.setImageResource(R.drawable.ic_peter);
        } else {
            if (getConfig().bitmap != null) {
                iv_memberinfo_pic.setImageBitmap(getConfig().bitmap);
                // Width greater than height rotates the view a quarter turn, e.g. 800 by 600
                // rotates while 600 by 800 or a square image does not.
                if (getConfig().bitmap.getWidth() > getConfig().bitmap.getHeight()) {
                    iv_memberinfo_pic.setRotation(90F);
                }
            } else {
                ImageUploader imageUploader = new ImageUploader();
                imageUploader.loadImage(iv_memberinfo_pic, appConfig);
            }
        }

        ((MainActivity) requireActivity()).updateNavPicture();

        //姓名
        this.tv_memberinfo_name = root.findViewById(R.id.tv_memberinfo_name);
        tv_memberinfo_name.setText(getConfig().getName());

        //帳號
        TextView tv_memberinfo_email = root.findViewById(R.id.tv_memberinfo_email);
        tv_memberinfo_email.setText(getConfig().getEmail());

        TextView tv_memberinfo_phone = root.findViewById(R.id.tv_memberinfo_phone);
        // An empty phone shows just six asterisks; "0912345678" shows as "0912******", the masked
        // part always six characters whatever the real length.
        tv_memberinfo_phone.setText(new StringBuilder()
                .append(getConfig().getPhone().length() > 0 ? getConfig().getPhone().substring(0, 4) : "")
                .append("******")
                .toString());

        ((TextView) root.findViewById(R.id.tv_memberinfo_btnModifyName))
                .setOnClickListener(new NameChangeListener(this, inflater));

        ((TextView) root.findViewById(R.id.tv_memberinfo_btnModifyPassword))
                .setOnClickListener(new PasswordChangeListener(this, inflater));

        ((TextView) root.findViewById(R.id.tv_memberinfo_btnSetLevel))
                .setOnClickListener(new ImagePickClickListener(2, this));

        return root;
    }

    /**
     * Disables backCallback and calls remove(), so the callback registered in onCreateView no longer reacts
     * once this runs.
     */
    @Override
    public void onDestroyView() {
        // marks the lifecycle call as handled
        super.onDestroyView();
        backCallback.setEnabled(false);
        backCallback.remove();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        System.out.println("收到 result code " + requestCode); // 記錄回傳的資料，當成除錯訊息。

        // Only the pick request code is handled; any other code shows a short toast instead.
        if (requestCode == REQUEST_IMAGE_PICK_CODE) {
            // A cancelled pick may deliver a null intent or one without data; either way the
            // method returns with nothing saved.
            Uri uri = result != null ? result.getData() : null;

            if (uri == null) return;
            uri.getPath();

            ImageUploader imageUploader = new ImageUploader();
            byte[] picture = imageUploader.readBytes(uri, requireActivity());
            imageUploader.saveToFile(picture, appConfig);
            // saveToFile runs first and the local path is read afterwards; if it is still empty,
            // compression, upload and the preview are all skipped.
            if (!getConfig().getHeadImageLocal().equals("")) {
                imageUploader.compressImage(getConfig().getHeadImageLocal());

                // Uploads the byte array read from the URI, not a re-read of the compressed file.
                imageUploader.uploadImage(requireActivity(), picture, appConfig);
                // decodeFile yields null for a file it cannot decode, which clears the image view;
                // the null check keeps the rotation test from running on it.
                Bitmap bmpLocal = BitmapFactory.decodeFile(getConfig().getHeadImageLocal());
                iv_memberinfo_pic.setImageBitmap(bmpLocal);
                if (bmpLocal != null && bmpLocal.getWidth() > bmpLocal.getHeight()) {
                    iv_memberinfo_pic.setRotation(90F);
                }
            }
        } else {
            Toast.makeText(requireActivity(), "??", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final UserSettings getConfig() {
        return appConfig;
    }
}
