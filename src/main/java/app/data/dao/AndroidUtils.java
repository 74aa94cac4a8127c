/*
 * Gathers static helpers for an Android app: typed reads and writes on one shared
 * SharedPreferences instance, toasts and intent launches (support email, store page, URL, another
 * app), an image picker that merges camera and gallery sources into one chooser, camera and
 * storage permission checks, small view and unit helpers, a JSON-style path builder, and
 * reflection helpers that resolve and compare java.lang.reflect Types with Moshi's Util. The prefs
 * field must be assigned before any preference helper runs, because getPrefs throws while it is
 * null. The picker starts with request code 200 and aims camera output at a fixed file in the
 * external cache, so the calling activity must handle that code and read that file.
 */
package app.data.dao;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zenroren.pages.ToastRunnable;

import com.dalnera.zenroren.BuildConfig;
import com.dalnera.zenroren.R;
import com.squareup.moshi.internal.Util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AndroidUtils implements Marker {
   /**
    * Shared by every preference helper through getPrefs; it has to be set from outside before
    * first use.
    */
   public static SharedPreferences prefs;

   public static void putString(String key, String value) {
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putString(key, value);
      // apply updates the in-memory values at once and writes to disk asynchronously, so a disk
      // failure is not reported to the caller.
      editor.apply();
   }

   public static void sendSupportEmail(Context context) {
      String[] recipients = new String[]{"contact@mail.example"};
      Intent intent = new Intent("android.intent.action.SENDTO");
      // ACTION_SENDTO with a bare mailto: data URI limits handlers to email apps; recipient and a
      // subject prefixed with the build's version name travel as extras.
      intent.setData(Uri.parse("mailto:"));
      intent.putExtra("android.intent.extra.EMAIL", recipients);
      intent.putExtra("android.intent.extra.SUBJECT", "[" + BuildConfig.VERSION_NAME + "] Example App Support");
      // An ActivityNotFoundException from startActivity is not caught here and reaches the caller.
      context.startActivity(intent);
   }

   public static void putInt(String key, int value) {
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putInt(key, value);
      editor.apply();
   }

   public static void putBoolean(String key, boolean value) {
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putBoolean(key, value);
      editor.apply();
   }

   public static void showToastResource(Context context, int resId, boolean longToast) {
      // A null context is ignored instead of failing on getString.
      if(context != null) {
         showToast(context, context.getString(resId), longToast);
      }

   }

   /**
    * Posts to the main looper so callers on any thread can show a toast; ToastRunnable does the
    * showing.
    */
   public static void showToast(Context context, String message, boolean longToast) {
      (new Handler(Looper.getMainLooper())).post((Runnable)(new ToastRunnable(context, message, longToast)));
   }

   /**
    * Like getInt2 and getBoolean2, reads through getPrefs, so it throws while prefs is unset, and
    * returns defaultValue when the key is absent.
    */
   public static String getString2(String key, String defaultValue) {
      return getPrefs().getString(key, defaultValue);
   }

   public static void startImagePicker(Activity activity) {
      String title = activity.getString(R.string.pick_image_intent_chooser_title);
      ArrayList intents = new ArrayList();
      PackageManager packageManager = activity.getPackageManager();
      // Camera apps are offered only when no camera permission is missing; otherwise the chooser
      // lists gallery sources alone.
      if(!needsCameraPermission((Context)activity)) {
         ArrayList cameraIntents = new ArrayList();
         // A null URI, when there is no external cache, means the capture intents carry no output
         // extra.
         Uri outputUri = getCameraImageUri((Context)activity);
         Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
         // One explicit intent per activity that handles IMAGE_CAPTURE, each pinned to its
         // component and package so the chooser shows it as its own entry.
         Iterator iterator = packageManager.queryIntentActivities(captureIntent, 0).iterator();

         while(iterator.hasNext()) {
            ResolveInfo info = (ResolveInfo)iterator.next();
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intent.setPackage(info.activityInfo.packageName);
            if(outputUri != null) {
               intent.putExtra("output", outputUri);
            }

            cameraIntents.add(intent);
         }

         intents.addAll((Collection)cameraIntents);
      }

      // GET_CONTENT sources are used first; PICK on the images collection is queried only when
      // none handle GET_CONTENT.
      List contentIntents = queryImageIntents(packageManager, "android.intent.action.GET_CONTENT", false);
      List galleryIntents = (List)contentIntents;
      if(contentIntents.size() == 0) {
         galleryIntents = queryImageIntents(packageManager, "android.intent.action.PICK", false);
      }

      intents.addAll(galleryIntents);
      Intent targetIntent;
      // The last collected intent becomes the chooser's main target and the rest go in as initial
      // intents; for example, two camera apps and one gallery app make the gallery intent the
      // target and both camera intents extras. With nothing collected, an empty Intent is the
      // target.
      if(intents.isEmpty()) {
         targetIntent = new Intent();
      } else {
         targetIntent = (Intent)intents.get(intents.size() - 1);
         intents.remove(intents.size() - 1);
      }

      Intent chooser = Intent.createChooser(targetIntent, title);
      Collection initialIntents = (Collection)intents;
      chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[])initialIntents.toArray(new Parcelable[intents.size()]));
      // The result returns to the activity under request code 200.
      activity.startActivityForResult(chooser, 200);
   }

   public static boolean needsCameraPermission(Context context) {
      boolean needsPermission = false;
      // Runtime permissions start at API 23; below that the method returns false.
      if(Build.VERSION.SDK_INT >= 23) {
         String packageName = context.getPackageName();
         boolean cameraRequested = false;

         // If the app's own package lookup fails, cameraRequested stays false and no permission is
         // reported as needed.
         try {
            // GET_PERMISSIONS is what fills requestedPermissions.
            String[] requestedPermissions = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            if(requestedPermissions != null && requestedPermissions.length > 0) {
               for(String permission : requestedPermissions) {
                  if(permission.equalsIgnoreCase("android.permission.CAMERA")) {
                     cameraRequested = true;
                     break;
                  }
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
         }

         // only matters when the manifest declares the camera permission
         if(cameraRequested && context.checkSelfPermission("android.permission.CAMERA") != 0) {
            needsPermission = true;
         }
      }

      // True only on API 23 or later when the manifest lists CAMERA and checkSelfPermission does
      // not return 0, the granted value.
      return needsPermission;
   }

   public static boolean needsStoragePermission(Context context, Uri uri) {
      boolean needsPermission = false;
      // Nothing is needed below API 23 or when READ_EXTERNAL_STORAGE is already granted.
      if(Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
         // the permission is needed only if the uri cannot be opened without it
         boolean unreadable = true;

         try {
            // Opening and at once closing the stream is a probe: any exception, such as a
            // SecurityException, leaves unreadable true.
            InputStream stream = context.getContentResolver().openInputStream(uri);
            // A null stream still counts as readable, since no exception was thrown.
            if(stream != null) {
               stream.close();
            }

            unreadable = false;
         } catch (Exception e) {
         }

         if(unreadable) {
            needsPermission = true;
         }
      }

      return needsPermission;
   }

   public static SharedPreferences getPrefs() {
      SharedPreferences preferences = prefs;
      // Fails loudly instead of returning null so a missing setup shows at the first preference
      // access.
      if(preferences == null) {
         throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
      } else {
         return preferences;
      }
   }

   public static void openInstagram(Context context) {
      try {
         // openPackage launches the app or its store page; if that throws, a web page opens
         // instead.
         openPackage("com.dalnera.android", context);
      } catch (Exception e) {
         context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://dalnera.com")));
         return;
      }

   }

   public static Uri getCameraImageUri(Context context) {
      // getExternalCacheDir returns null when external storage is unavailable, and then no URI is
      // produced.
      File cacheDir = context.getExternalCacheDir();
      Uri uri;
      if(cacheDir != null) {
         // Every call gives the same file location, so a new capture replaces the previous file.
         uri = Uri.fromFile(new File(cacheDir.getPath(), "pickImageResult.jpeg"));
      } else {
         uri = null;
      }

      return uri;
   }

   public static int getScreenWidth() {
      // Reads system-wide display metrics rather than a context's, so no Context is required.
      return Resources.getSystem().getDisplayMetrics().widthPixels;
   }

   public static void rateApp(Context context) {
      try {
         String packageName = context.getPackageName();

         try {
            // The market: scheme needs an installed store app; ActivityNotFoundException falls
            // back to the store's web page.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
         } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
         }
      } catch (Exception e) {
         // Any other failure, including one from the fallback, is only printed.
         e.printStackTrace();
      }

   }

   public static List<Intent> queryImageIntents(PackageManager packageManager, String action, boolean includeDocuments) {
      ArrayList<Intent> intents = new ArrayList<>();
      Intent baseIntent;
      // GET_CONTENT takes no data URI; other actions such as PICK are aimed at the external images
      // collection.
      if("android.intent.action.GET_CONTENT".equals(action)) {
         baseIntent = new Intent(action);
      } else {
         baseIntent = new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      }

      baseIntent.setType("image/*");
      // Each resolved activity yields a copy of the base intent pinned to that component and
      // package.
      Iterator iterator = packageManager.queryIntentActivities(baseIntent, 0).iterator();

      while(iterator.hasNext()) {
         ResolveInfo info = (ResolveInfo)iterator.next();
         Intent intent = new Intent(baseIntent);
         intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
         intent.setPackage(info.activityInfo.packageName);
         intents.add(intent);
      }

      if(!includeDocuments) {
         // drop the first documents UI entry
         for(Intent intent : intents) {
            if(intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
               // The loop breaks right after removing, so the for-each iterator is never advanced
               // over the changed list.
               intents.remove(intent);
               break;
            }
         }
      }

      return intents;
   }

   public static void openUrl(Context context, String url) {
      context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
   }

   public static View inflate(ViewGroup parent, int layoutRes, boolean attachToRoot, int mask) {
      // Bit value 2 in mask forces attach to false whatever attachToRoot says: mask 2 gives false,
      // mask 0 keeps the argument.
      boolean attach = (mask & 2) != 0 ? false : attachToRoot;
      Intrinsics.checkNotNullParameter(parent, "$this$inflate");
      View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, attach);
      Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…tRes, this, attachToRoot)");
      return view;
   }

   public static int getInt2(String key, int defaultValue) {
      return getPrefs().getInt(key, defaultValue);
   }

   public static boolean getBoolean2(String key, boolean defaultValue) {
      return getPrefs().getBoolean(key, defaultValue);
   }

   public static int dpToPx(Context context, int dp) {
      Resources resources = context.getResources();
      DisplayMetrics metrics = resources.getDisplayMetrics();
      float value = (float)dp;
      // Scales by horizontal dots per inch over 160; for example xdpi 320 and dp 10 give round(320
      // / 160 * 10) = 20.
      return Math.round(metrics.xdpi / (float)DisplayMetrics.DENSITY_DEFAULT * value);
   }

   // Builds a path such as "$[0].name" from the given scopes, names and indices.
   public static String buildSignature(int stackSize, int[] stack, String[] pathNames, int[] pathIndices) {
      StringBuilder builder = new StringBuilder();
      builder.append('$');

      // Only the first stackSize entries are read. Scopes 1 and 2 add a bracketed index, 3 to 5
      // add a dot and the name if present, and other scopes add nothing; for example scopes {3, 1}
      // with name "items" and index 2 give "$.items[2]".
      for(int i = 0; i < stackSize; i++) {
         int scope = stack[i];
         if(scope == 1 || scope == 2) {
            builder.append('[');
            builder.append(pathIndices[i]);
            builder.append(']');
         } else if(scope == 3 || scope == 4 || scope == 5) {
            builder.append('.');
            if(pathNames[i] != null) {
               builder.append(pathNames[i]);
            }
         }
      }

      return builder.toString();
   }

   /**
    * Reads until end of stream without closing it. All bytes read are decoded together with the
    * platform default charset.
    */
   public static String readStream(BufferedInputStream stream) throws IOException {
      byte[] buffer = new byte[1024];
      ByteArrayOutputStream builder = new ByteArrayOutputStream();

      while(true) {
         // Chunks of up to 1024 bytes accumulate in memory until read returns -1, so the whole
         // stream is held at once.
         int read = stream.read(buffer);
         if(read == -1) {
            return builder.toString();
         }

         builder.write(buffer, 0, read);
      }
   }

   public static Class<?> getRawType2(Type type) {
      Class<?> rawType;
      if(type instanceof Class) {
         rawType = (Class<?>)type;
      } else if(type instanceof ParameterizedType) {
         rawType = (Class<?>)((ParameterizedType)type).getRawType();
      } else if(type instanceof GenericArrayType) {
         // A generic array's raw type comes from creating a zero-length array of the component's
         // raw class, so List<String>[] gives List[].
         rawType = Array.newInstance(getRawType2(((GenericArrayType)type).getGenericComponentType()), 0).getClass();
      } else {
         if(!(type instanceof TypeVariable)) {
            if(type instanceof WildcardType) {
               // A wildcard resolves through its first upper bound, which is Object for an
               // unbounded wildcard.
               return getRawType2(((WildcardType)type).getUpperBounds()[0]);
            }

            String typeName;
            if(type == null) {
               typeName = "null";
            } else {
               typeName = type.getClass().getName();
            }

            // A null type or any other Type implementation is rejected with the type and its class
            // in the message.
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + typeName);
         }

         // Type variables map to Object without looking at their bounds.
         rawType = Object.class;
      }

      return rawType;
   }

   public static Type getElementType(Type context, Class<?> rawType) {
      // Resolves rawType's Collection supertype in context; for ArrayList<String> that is
      // Collection<String>, giving element type String.
      Type collectionType = getSupertype(context, rawType, Collection.class);
      if(collectionType instanceof WildcardType) {
         collectionType = ((WildcardType)collectionType).getUpperBounds()[0];
      }

      Type elementType;
      if(collectionType instanceof ParameterizedType) {
         elementType = ((ParameterizedType)collectionType).getActualTypeArguments()[0];
      } else {
         // A raw or unresolvable collection type falls back to Object elements.
         elementType = Object.class;
      }

      return elementType;
   }

   public static Type getSupertype(Type context, Class<?> rawType, Class<?> supertype) {
      // The raw type must be a subtype of supertype; otherwise an IllegalArgumentException without
      // a message is thrown.
      if(!supertype.isAssignableFrom(rawType)) {
         throw new IllegalArgumentException();
      } else {
         return Util.resolve(context, rawType, Util.getGenericSupertype(context, rawType, supertype));
      }
   }

   public static boolean equalTypes(Type first, Type second) {
      // Identical references, including two nulls, are equal without further checks.
      if(first == second) {
         return true;
      }

      if(first instanceof Class) {
         if(second instanceof GenericArrayType) {
            // A Class matches a generic array when its component type matches the array's
            // component type; a non-array class has a null component type and so does not match.
            return equalTypes(((Class<?>)first).getComponentType(), ((GenericArrayType)second).getGenericComponentType());
         }

         return first.equals(second);
      } else if(first instanceof ParameterizedType) {
         if(!(second instanceof ParameterizedType)) {
            return false;
         }

         ParameterizedType firstParameterized = (ParameterizedType)first;
         ParameterizedType secondParameterized = (ParameterizedType)second;
         // Moshi's ParameterizedTypeImpl has its typeArguments field read directly; other
         // implementations go through getActualTypeArguments.
         Type[] firstArguments = firstParameterized instanceof Util.ParameterizedTypeImpl ? ((Util.ParameterizedTypeImpl)firstParameterized).typeArguments : firstParameterized.getActualTypeArguments();
         Type[] secondArguments = secondParameterized instanceof Util.ParameterizedTypeImpl ? ((Util.ParameterizedTypeImpl)secondParameterized).typeArguments : secondParameterized.getActualTypeArguments();
         // Owner types are compared recursively, while arguments use Arrays.equals and so each
         // argument's own equals, not this method.
         return equalTypes(firstParameterized.getOwnerType(), secondParameterized.getOwnerType())
               && firstParameterized.getRawType().equals(secondParameterized.getRawType())
               && Arrays.equals(firstArguments, secondArguments);
      } else if(first instanceof GenericArrayType) {
         if(second instanceof Class) {
            return equalTypes(((Class<?>)second).getComponentType(), ((GenericArrayType)first).getGenericComponentType());
         }

         if(!(second instanceof GenericArrayType)) {
            return false;
         }

         return equalTypes(((GenericArrayType)first).getGenericComponentType(), ((GenericArrayType)second).getGenericComponentType());
      } else if(first instanceof WildcardType) {
         if(!(second instanceof WildcardType)) {
            return false;
         }

         WildcardType firstWildcard = (WildcardType)first;
         WildcardType secondWildcard = (WildcardType)second;
         return Arrays.equals(firstWildcard.getUpperBounds(), secondWildcard.getUpperBounds())
               && Arrays.equals(firstWildcard.getLowerBounds(), secondWildcard.getLowerBounds());
      } else if(first instanceof TypeVariable) {
         if(!(second instanceof TypeVariable)) {
            return false;
         }

         TypeVariable<?> firstVariable = (TypeVariable<?>)first;
         TypeVariable<?> secondVariable = (TypeVariable<?>)second;
         // Type variables are equal only when declared on the same generic declaration under the
         // same name.
         return firstVariable.getGenericDeclaration() == secondVariable.getGenericDeclaration()
               && firstVariable.getName().equals(secondVariable.getName());
      }

      // Any other Type implementation is unequal unless it is the same reference.
      return false;
   }

   public static final int getVerticalMargins(View view) {
      Intrinsics.checkNotNullParameter(view, "$this$getVerticalMargins");
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      // Missing layout params or params without margins count as zero, so the result is top plus
      // bottom margin or 0.
      if(!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
         layoutParams = null;
      }

      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)layoutParams;
      Integer margin;
      if(params != null) {
         margin = Integer.valueOf(params.topMargin);
      } else {
         margin = null;
      }

      int topMargin;
      if(margin != null) {
         topMargin = margin.intValue();
      } else {
         topMargin = 0;
      }

      if(params != null) {
         margin = Integer.valueOf(params.bottomMargin);
      } else {
         margin = null;
      }

      int bottomMargin = 0;
      if(margin != null) {
         bottomMargin = margin.intValue();
      }

      return topMargin + bottomMargin;
   }

   public static void openPackage(String packageName, Context context) {
      Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
      Intent intent;
      // With no launch intent, as when the package is not installed, the store page for that
      // package opens instead.
      if(launchIntent == null) {
         intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse("market://details?id=" + packageName));
      } else {
         intent = launchIntent;
      }

      // FLAG_ACTIVITY_NEW_TASK is required when context is not an activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // An ActivityNotFoundException here propagates, which openInstagram relies on to fall back
      // to a web page.
      context.startActivity(intent);
   }
}
