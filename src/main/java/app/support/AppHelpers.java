/*
 * Static helpers used across the app. They parse numeric strings with an empty-string default,
 * pull the digits out of text, check a phone pattern, decode a JSON array into a typed Gson list,
 * resolve a theme attribute, post work to the main thread and unwrap a Context to its Activity.
 * The methods are independent and share no mutable state; deviceInfo is computed once, when the
 * class is initialized.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import device.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppHelpers {
    /**
     * Built once, at class initialization, from the toString of a new DeviceInfo.
     */
    public static final String deviceInfo = new DeviceInfo().toString();

    public static double parseDoubleOrZero(String value) {
        // An empty string gives 0.0. Other non-numeric text still makes parseDouble throw
        // NumberFormatException, and a null value throws NullPointerException at length().
        if (value.length() == 0) return 0.0d;
        return Double.parseDouble(value);
    }

    /**
     * Returns the parsed integer, or 0 for an empty string.
     * */
    public static int parseIntOrZero(String s) {
        Intrinsics.checkNotNullParameter(s, "<this>");
        if (s.length() == 0) return 0;
        return Integer.parseInt(s);
    }

    public static void postDelayedOnMain(Runnable r, long delay) {
        // The Handler is bound to the main looper, so r runs on the UI thread after delay
        // milliseconds whichever thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }

    /** The number the digits of value spell (0 when there are none). */
    public static java.math.BigInteger toNumber(String value) {
        // Every non-digit is stripped, e.g. "a1b2-3" becomes "123". Text with no digits at all
        // yields ZERO instead of a parse error.
        String digits = value.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? java.math.BigInteger.ZERO : new java.math.BigInteger(digits);
    }

    public static boolean isValidPhone(String phone) {
        // The text must be exactly 11 characters: "09", then one of 0, 1, 2, 3, 4 or 9, then eight
        // digits. For example "09123456789" matches but "09512345678" does not. The pattern is
        // compiled again on each call.
        return phone.length() != 0 && Pattern.compile("^09[012349]\\d{8}$").matcher(phone).matches();
    }


    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> fromJsonList(String value, Class<T> cls) {
        Gson mapper = new Gson();
        // A null or empty input is read as "[]", so the caller gets an empty list rather than
        // null.
        if (value == null || value.length() == 0) value = "[]";
        // Builds the type ArrayList<cls>, checking the argument against the declared bounds
        Type[] typeArguments = {cls};
        TypeVariable<Class<ArrayList>>[] typeParameters = ArrayList.class.getTypeParameters();
        int length = typeParameters.length;
        // ArrayList declares one type parameter, so the single argument cls passes this count
        // check.
        if (1 != length) {
            throw new IllegalArgumentException(ArrayList.class.getName() + " requires " + length
                    + " type arguments, but got 1");
        }
        for (int i = 0; i < length; i++) {
            Type typeArgument = typeArguments[i];
            Class rawType = $Gson$Types.getRawType(typeArgument);
            TypeVariable variable = typeParameters[i];
            Type[] bounds = variable.getBounds();
            for (Type bound : bounds) {
                // Each declared bound's raw type must accept cls. ArrayList's element parameter is
                // bounded only by Object, so any class passes.
                if (!$Gson$Types.getRawType(bound).isAssignableFrom(rawType)) {
                    throw new IllegalArgumentException("Type argument " + typeArgument
                            + " does not satisfy bounds for type variable " + variable + " declared by "
                            + String.valueOf(ArrayList.class));
                }
            }
        }
        // Building ArrayList<cls> as a TypeToken makes Gson create elements of cls instead of
        // generic maps.
        Type listType = TypeToken.getParameterized(ArrayList.class, typeArguments).getType();
        Object parsed = mapper.fromJson(value, TypeToken.get(listType));
        return (ArrayList<T>) parsed;
    }



    public static int resolveThemeColor(final FragmentActivity activity, final int resId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows attribute references, so data holds the final resolved value,
        // such as a packed color int.
        activity.getTheme().resolveAttribute(resId, typedValue, true);
        return typedValue.data;
    }


    @NonNull
    public static Activity getActivity(@NonNull Context context) {
        // Walks down the chain of ContextWrapper base contexts until an Activity is found. A
        // context that is not a wrapper, or a null base, ends the loop, and then checkNotNull
        // throws instead of returning null.
        while (!(context instanceof Activity)) {
            if (!(context instanceof ContextWrapper)) {
                context = null;
            }
            context = context == null ? null : ((ContextWrapper) context).getBaseContext();
            if(context == null) break;
        }
        Intrinsics.checkNotNull(context);
        return (Activity) context;
    }
}
