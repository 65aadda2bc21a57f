/*
 * Stateless helpers the screens call directly. They cover dp/px conversion, screen size, money
 * formatting and subtraction, input checks by regular expression, spans for mentions and links,
 * and view-to-bitmap rendering. They also handle image downscaling, the list "no more" footer, and
 * launchers for the gallery picker and the customer-service chat. getContext, the screen-size
 * methods and getUserAgent depend on YPApplication having a Context to hand out. shareListener is
 * one static instance, so every share that uses it reports its outcome through the same toasts.
 */
package com.cydaria.yaopai.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.YPApplication;
import com.example.weblibrary.Activity.KFChatActivity;
import com.example.weblibrary.Manager.VP53Manager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 界面相关的工具方法。
 */
public class UiUtils {

    /**
     * 分享结果的统一回调：只提示用户分享成功、失败或取消。
     */
    public static UMShareListener shareListener = new UMShareListener() {
        // Nothing is shown when a share starts; only the final outcome gets a toast.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            MyToast.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyToast.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            MyToast.show("分享已取消");
        }
    };

    /**
     * 应用的 Context，由 YPApplication 提供。
     */
    public static Context getContext() {
        return YPApplication.getContext();
    }

    /**
     * 请求头里的 User-Agent：应用版本和系统版本。
     */
    public static String getUserAgent() {
        String version = "";
        try {
            Context context = getContext();
            // Any lookup failure leaves version empty, giving "PhotoCommunity/ (Android …)"
            // instead of throwing.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return "PhotoCommunity/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * 屏幕宽度（像素）。
     */
    public static int getScreenWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（像素）。
     */
    public static int getScreenHeight() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * dp 转 px，四舍五入。
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative input: at density
        // 2.75, 10dp gives 27.5 + 0.5 = 28.0, so 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp，四舍五入。
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: at density 2.75, 28px gives 10.18 + 0.5 = 10.68, truncated to
        // 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 金额保留两位小数（四舍五入），例如 12 为 "12.00"，1234.5 为 "1234.50"。
     */
    public static String formatNum(double num) {
        // Locale.CHINA symbols fix the decimal separator to '.' whatever the device locale is, and
        // the "0.00" pattern has no grouping, so 1234.5 gets no comma.
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.CHINA));
        format.setRoundingMode(RoundingMode.HALF_UP);
        // Going through String.valueOf keeps the decimal text, not the binary expansion: the
        // double 2.675 is slightly below 2.675, but BigDecimal("2.675") rounds HALF_UP to "2.68".
        return format.format(new BigDecimal(String.valueOf(num)));
    }

    /**
     * 两个金额相减，用 BigDecimal 避免浮点误差，例如 0.3 - 0.1 为 0.2。
     */
    public static double bigDecimalSub(double v1, double v2) {
        // Both operands go through their decimal text. Plain doubles give 0.3 - 0.1 =
        // 0.19999999999999998, while this path gives exactly 0.2 before converting back.
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 地区名为“中文/英文”时只取中文部分，例如 "中国/China" 为 "中国"；没有中文时取英文，空值为 ""。
     */
    public static String localFormart(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Only the first "/" splits. "A/B/C" gives "A", and "/China" has a blank left part, so it
        // falls back to "China".
        int index = name.indexOf("/");
        if (index < 0) {
            return name.trim();
        }
        String local = name.substring(0, index).trim();
        if (local.isEmpty()) {
            local = name.substring(index + 1).trim();
        }
        return local;
    }

    /**
     * 城市名去掉末尾的“市”，例如 "深圳市" 为 "深圳"；空值为 ""。
     */
    public static String formatCityName(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }
        String name = cityName.trim();
        // The length check keeps a lone "市" from turning into an empty string.
        if (name.length() > 1 && name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        return name;
    }

    /**
     * 分页列表加载完一页后调用：这一页不满一页（Constants.pageSize 条）说明没有更多数据，
     * 在 ListView 底部显示“没有更多了”；满页时去掉这行。第一页为空时交给列表的空视图。
     */
    public static void noMore(List<?> list, int pageIndex, ListView listView) {
        if (listView == null) {
            return;
        }
        // 已加上的“没有更多了”记在 ListView 的 tag 上，避免重复添加
        View footer = (View) listView.getTag(R.id.ui_utils_no_more_footer);
        int size = list == null ? 0 : list.size();
        // The first page with zero items gives false, so any footer is removed and the empty view
        // shows. A later page with zero items, or any page with 1 to pageSize-1 items, gives true.
        // A full page gives false.
        boolean noMore = size < Constants.pageSize && !(pageIndex <= 1 && size == 0);
        if (noMore) {
            if (footer == null) {
                Context context = listView.getContext();
                TextView tvNoMore = new TextView(context);
                tvNoMore.setText("没有更多了");
                tvNoMore.setTextSize(13);
                tvNoMore.setTextColor(0xFF999999);
                tvNoMore.setGravity(Gravity.CENTER);
                int padding = dip2px(context, 14);
                tvNoMore.setPadding(0, padding, 0, padding);
                // The footer is added with null data and isSelectable false, so it is not treated
                // as a clickable item.
                listView.addFooterView(tvNoMore, null, false);
                listView.setTag(R.id.ui_utils_no_more_footer, tvNoMore);
            }
        } else if (footer != null) {
            listView.removeFooterView(footer);
            // Clearing the tag lets a later call that needs the footer build and add a fresh one.
            listView.setTag(R.id.ui_utils_no_more_footer, null);
        }
    }

    /**
     * 中国大陆手机号：1 开头的 11 位数字。
     */
    public static boolean isMobile(String mobile) {
        // The second digit must be 3 to 9, and matches() checks the whole string, so an 11-digit
        // number starting with "12", or one with extra characters, fails.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 注册/修改用的密码：6-18 位，必须同时含有数字和字母。
     */
    public static boolean isPWD(String pwd) {
        // The two lookaheads each demand at least one digit and one ASCII letter, and only ASCII
        // letters and digits are allowed: "abc123" passes, while "abcdef" and "abc_123" fail.
        return !TextUtils.isEmpty(pwd) && pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,18}$");
    }

    /**
     * 登录用的密码：6-18 位的任意非空白字符（老账号的密码不一定是数字字母组合）。
     */
    public static boolean isPWDALL(String pwd) {
        // Any non-whitespace character counts, so symbols are allowed while spaces and tabs fail
        // the whole match.
        return !TextUtils.isEmpty(pwd) && pwd.matches("^\\S{6,18}$");
    }

    /**
     * 邮箱格式。
     */
    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email)
                && email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }

    /**
     * 是否含有中文字符。
     */
    public static boolean isCh(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // find() means a single character in the basic CJK range is enough. Chinese punctuation
        // such as "，" is outside the range and does not count.
        return Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }

    /**
     * 昵称：中英文、数字、下划线，长度 2-25。
     */
    public static boolean checkUsername(String username) {
        // Length is counted in chars with each Chinese character as one, so two Chinese characters
        // already meet the minimum.
        return !TextUtils.isEmpty(username) && username.matches("^[\\u4e00-\\u9fa5A-Za-z0-9_]{2,25}$");
    }

    /**
     * 秒数转时长文字：不到一小时为 "mm:ss"，否则为 "HH:mm:ss"，例如 75 为 "01:15"。
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        // Example: 3725 seconds gives hour 1, minute 125 / 60 = 2 and second 5, so "01:02:05".
        // Hours above 99 print with more digits.
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * 给内容上色，文字长度不变：“@昵称 ”为蓝色，http(s) 链接为可点击的链接（配合 LinkMovementMethod）。
     */
    public static SpannableString changeTextColor(Context context, String content) {
        // Spans only mark ranges, so the text and its length stay exactly as given; null content
        // gives an empty spannable.
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        if (content == null) {
            return spannable;
        }
        int atColor = context.getResources().getColor(R.color.ui_utils_mention);
        // A mention must be followed by whitespace, and that whitespace is colored too. An "@name"
        // at the very end of the text stays uncolored.
        Matcher atMatcher = Pattern.compile("@\\S+\\s").matcher(content);
        while (atMatcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(atColor), atMatcher.start(), atMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher urlMatcher = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+").matcher(content);
        while (urlMatcher.find()) {
            spannable.setSpan(new URLSpan(urlMatcher.group()), urlMatcher.start(), urlMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 把一个（可以还没显示的）View 画成 Bitmap，用作地图标记等。
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED in both directions lets the view measure at the size it asks for, with no
        // parent limiting it.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Bitmap.createBitmap rejects a zero width or height, so an empty view still yields a 1×1
        // bitmap.
        int width = Math.max(view.getMeasuredWidth(), 1);
        int height = Math.max(view.getMeasuredHeight(), 1);
        // A view that was never attached has no bounds until layout runs, and draw needs those
        // bounds to paint anything.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 压缩图片后存到 targetDir，返回新文件路径：长边缩到 1280 像素以内，按 quality（0-100）存为 JPEG。
     * 读不出图片或写不了文件时返回原路径。
     */
    public static String compressImage(String filePath, String targetDir, int quality) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // The bounds-only decode allocates no pixels. For an unreadable file outWidth and
        // outHeight stay -1, so the loop does not run and the second decode returns null.
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size until the long side fits, e.g. 4000 → 4000, 2000, 1000, stopping
        // at 4 for about 1000px. Powers of two match how the decoder applies inSampleSize.
        while (longSide / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        File dir = new File(targetDir);
        if (!dir.exists() && !dir.mkdirs()) {
            bitmap.recycle();
            return filePath;
        }
        File out = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            // Quality outside 0-100 is clamped, so 150 saves at 100 and -5 at 0.
            bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), fos);
            fos.flush();
            return out.getAbsolutePath();
        } catch (IOException e) {
            return filePath;
        } finally {
            // The bitmap is recycled on every path after compress, including the successful
            // return, so it cannot be used after this method.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 打开相册选图片，结果回到 activity 的 onActivityResult(requestCode)，
     * 用 PictureSelector.obtainMultipleResult 取出。
     */
    public static void picselector(Activity activity, int maxSelectNum, int requestCode, boolean enableCrop) {
        // The grid shows four columns, GIFs are excluded, and the picker's own compression is on.
        // The crop frame appears only when cropping is enabled.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .previewImage(true)
                .isGif(false)
                .compress(true)
                .enableCrop(enableCrop)
                .showCropFrame(enableCrop)
                .forResult(requestCode);
    }

    /**
     * 打开 53KF 在线客服聊天页（先开启客服会话：聊天页面与它的 socket 连接）。
     */
    public static void show53IM(Context context) {
        // The session is set up before the chat page starts; the same "app_kf" value goes to init
        // and into the "arg" extra.
        VP53Manager.getInstance().init(context, "app_kf");
        Intent intent = new Intent(context, KFChatActivity.class);
        intent.putExtra("arg", "app_kf");
        intent.putExtra("title", "在线客服");
        // Starting an activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
