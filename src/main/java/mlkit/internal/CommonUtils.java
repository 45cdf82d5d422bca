/*
 * Static helpers that return the app's version code as a string, or an empty string with an error
 * log when the package lookup fails, and that format a Locale as a hyphen-separated language tag.
 */
package mlkit.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.util.PlatformVersion;

import java.util.Locale;

public abstract class CommonUtils {
    public static final GmsLogger logger = new GmsLogger("CommonUtils", "");

    public static String getAppVersion(Context ctx) {
        PackageManager pkgManager = ctx.getPackageManager();
        String pkgName = ctx.getPackageName();
        try {
            // Flags 0 asks for no extra package details; the integer versionCode, e.g. 42, is
            // returned as "42".
            int version = pkgManager.getPackageInfo(pkgName, 0).versionCode;
            return String.valueOf(version);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            String msg = "Exception thrown when trying to get app version ".concat(nameNotFoundException.toString());
            String tag = "CommonUtils";
            logger.e(tag, msg);
            // Callers get an empty string instead of an exception when the package is not found.
            return "";
        }
    }

    public static String localeToString(Locale locale) {
        if (PlatformVersion.isAtLeastLollipop()) {
            return locale.toLanguageTag();
        }
        // Below Lollipop toLanguageTag is unavailable, so the tag is built by hand: the language,
        // then the country and variant only when they are non-empty, e.g. en_US gives "en-US".
        StringBuilder locString = new StringBuilder();
        locString.append(locale.getLanguage());
        String country = locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            locString.append("-").append(country);
        }
        String variant = locale.getVariant();
        if (!TextUtils.isEmpty(variant)) {
            locString.append("-").append(variant);
        }
        return locString.toString();
    }
}
