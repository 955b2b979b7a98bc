/*
 * Lists picker entries in one of two modes fixed at construction: file rows built from MediaItem
 * entries, or video cards built from VideoItem entries. A file row shows the name, the size or
 * child count, the modification time and an icon. The icon is chosen from the file's MIME data and
 * cached in the item's thumbnail field so later binds reuse it. Audio artwork arrives later
 * through DrawableLoadedListener. Every file and video row is checked against the
 * PickerFolderDefaults or PickerVideoDefaults limits; rows within them get a click listener, and
 * the rest are dimmed.
 */
package app.media.list;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.adapters.RowClickListener;
import util.FormatUtils;
import app.databinding.RowFilesBinding;
import app.adapters.CardHolder;
import app.files.MimeUtils;
import app.media.model.VideoItem;
import app.media.model.MediaItem;
import app.mime.MimeData;
import app.picker.DrawableUtils;
import app.picker.PickerVideoDefaults;
import app.picker.PickerFolderDefaults;
import app.picker.PickerResultHandler;
import app.databinding.RowVideoBinding;
import app.util.ThumbnailTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kotlin.text.StringsKt;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import me.dratadex.hodhodassistant.R;

import kotlin.jvm.functions.Function1;

public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Untyped list: in mode 0 binding casts its elements to MediaItem, and in every other mode to
     * VideoItem. It must hold the type that matches viewType.
     */
    public ArrayList items;
    /**
     * Holds the PickerResultHandler passed to the constructor, so that handler type must be
     * assignable to Function1.
     */
    public final Function1 listener;
    public final Context context;
    // 0 lists files, any other value lists videos
    public final int viewType;

    /**
     * Only context is null-checked; a null context throws before it is stored, while the list and
     * the callback are stored as given.
     */
    public MediaAdapter(Context context, ArrayList arrayList, PickerResultHandler callback, int viewType) {
        this.viewType = viewType;
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = arrayList;
        this.listener = callback;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        switch (this.viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_files, parent, false);

                // missingId tracks the child currently being looked up, so the exception at the
                // end of the case names the first one that is absent.
                int missingId = R.id.img;
                ShapeableImageView img = (ShapeableImageView) ViewBindings.findChildViewById(rowView, R.id.img);
                if (img != null) {
                    missingId = R.id.txtModifyDate;
                    MaterialTextView txtModifyDate = (MaterialTextView) ViewBindings.findChildViewById(rowView, R.id.txtModifyDate);
                    if (txtModifyDate != null) {
                        missingId = R.id.txtName;
                        MaterialTextView txtName = (MaterialTextView) ViewBindings.findChildViewById(rowView, R.id.txtName);
                        if (txtName != null) {
                            missingId = R.id.txtSize;
                            MaterialTextView txtSize = (MaterialTextView) ViewBindings.findChildViewById(rowView, R.id.txtSize);
                            if (txtSize != null) {
                                // Builds the file-row holder around a binding of the views found
                                // above.
                                RowFilesBinding filesBinding = new RowFilesBinding((MaterialCardView) rowView, img, txtModifyDate, txtName, txtSize);
                                FileViewHolder fileHolder = new FileViewHolder(filesBinding.getRoot());
                                fileHolder.binding = filesBinding;
                                return fileHolder;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(missingId)));
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video, parent, false);
                // Video rows need a cardBack card inside a ConstraintLayout root, together with
                // imgView and txtDuration.
                int missingId = R.id.cardBack;
                MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rowView, R.id.cardBack);
                if (cardView != null) {
                    missingId = R.id.imgView;
                    AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(rowView, R.id.imgView);
                    if (img != null) {
                        missingId = R.id.txtDuration;
                        MaterialTextView txt = (MaterialTextView) ViewBindings.findChildViewById(rowView, R.id.txtDuration);
                        if (txt != null) {
                            // Builds the video-row holder around a binding of the views found
                            // above.
                            RowVideoBinding videoBinding = new RowVideoBinding((ConstraintLayout) rowView, cardView, img, txt);
                            // The video holder is a CardHolder, and binding later casts its
                            // binding field back to RowVideoBinding.
                            CardHolder videoHolder = new CardHolder(videoBinding.root);
                            videoHolder.binding = videoBinding;
                            return videoHolder;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(missingId)));
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same list, so the row count is items.size() either way.
        switch (this.viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0: {
                final FileViewHolder holder = (FileViewHolder) viewHolder;
                final ArrayList arrayList = this.items;
                holder.binding.txtName.setText(((MediaItem) arrayList.get(position)).file.getName());

                // Directories skip the extension and size checks and are always clickable. Setting
                // alpha back to 1 undoes any dimming left on a recycled file row.
                if (((MediaItem) arrayList.get(position)).file.isDirectory()) {
                    // A load still pending from a recycled file row would replace the folder icon.
                    Glide.with(this.context).clear(holder.binding.img);
                    holder.binding.img.setImageResource(R.drawable.ic_mime_folder);
                    // listFiles() returns null for directories that cannot be read
                    File[] children = ((MediaItem) arrayList.get(position)).file.listFiles();
                    // A directory with 3 entries shows "3 items"; an unreadable one shows "0
                    // items".
                    holder.binding.txtSize.setText((children == null ? 0 : children.length) + " items");

                    holder.binding.getRoot().setAlpha(1.0f);
                    // Mode 0 marks a directory tap, while files within the limits get mode 1
                    // further down.
                    holder.binding.getRoot().setOnClickListener(new ItemClickListener(this, position, 0));
                } else {
                    // For images and videos Glide loads the file path itself, and the thumbnail
                    // cache is not used.
                    if (MimeUtils.getMimeData(((MediaItem) arrayList.get(position)).file).isVideo || MimeUtils.getMimeData(((MediaItem) arrayList.get(position)).file).isImage) {
                        final RequestManager requestManager = Glide.with(this.context);
                        final MediaItem item = (MediaItem) arrayList.get(position);
                        final File file = item.file;
                        final String absolutePath = file.getAbsolutePath();

                        requestManager.asDrawable().load(absolutePath).into(holder.binding.img);
                    } else {
                        // A null thumbnail means no icon has been picked for this item yet.
                        // Otherwise the cached drawable is loaded in the else branch at the end of
                        // this block.
                        if (((MediaItem) arrayList.get(position)).thumbnail == null) {
                            final ShapeableImageView imageView = holder.binding.img;
                            Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.img");

                            File itemFile = ((MediaItem) arrayList.get(position)).file;
                            MimeData mime = MimeUtils.getMimeData(itemFile);

                            // Application files are told apart by a case-sensitive suffix check.
                            // For example, "tool.apk" gets its icon read from the package,
                            // "pack.zip" gets the archive icon, and "TOOL.APK" matches none of the
                            // suffixes and gets the unknown icon.
                            if (mime.isApplication) {
                                String fileName = itemFile.getName();
                                Intrinsics.checkNotNullExpressionValue(fileName, "file.name");

                                if (StringsKt.endsWith(fileName, ".apk", false)) {
                                    Context context = this.context;
                                    String path = itemFile.getAbsolutePath();
                                    Intrinsics.checkNotNullExpressionValue(path, "file.absolutePath");

                                    Intrinsics.checkNotNullParameter(context, "<this>");
                                    // API 33 and later use the PackageInfoFlags overload, and
                                    // older releases use the int-flag form; both request
                                    // GET_ACTIVITIES.
                                    PackageInfo packageInfo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? context.getPackageManager().getPackageArchiveInfo(path, android.content.pm.PackageManager.PackageInfoFlags.of(android.content.pm.PackageManager.GET_ACTIVITIES)) : context.getPackageManager().getPackageArchiveInfo(path, android.content.pm.PackageManager.GET_ACTIVITIES);
                                    // An APK that cannot be parsed (null) gets the generic APK
                                    // drawable; the archive's own paths let loadIcon find its icon.
                                    Drawable icon = null;
                                    if (packageInfo != null && packageInfo.applicationInfo != null) {
                                        packageInfo.applicationInfo.sourceDir = path;
                                        packageInfo.applicationInfo.publicSourceDir = path;
                                        icon = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
                                    }
                                    if (icon == null) {
                                        icon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_mime_apk);
                                        // Throws if the fallback APK drawable cannot be loaded, so
                                        // thumbnail is never left null on this path.
                                        Intrinsics.checkNotNull(icon);
                                    }
                                    ((MediaItem) arrayList.get(position)).thumbnail = icon;

                                } else {
                                    String rarName = itemFile.getName();
                                    Intrinsics.checkNotNullExpressionValue(rarName, "file.name");

                                    if (StringsKt.endsWith(rarName, ".rar", false)) {
                                        ((MediaItem) arrayList.get(position)).thumbnail = DrawableUtils.getDrawable(this.context, R.drawable.ic_mime_archive);

                                    } else {
                                        String zipName = itemFile.getName();
                                        Intrinsics.checkNotNullExpressionValue(zipName, "file.name");

                                        if (StringsKt.endsWith(zipName, ".zip", false)) {
                                            ((MediaItem) arrayList.get(position)).thumbnail = DrawableUtils.getDrawable(this.context, R.drawable.ic_mime_archive);

                                        } else {
                                            String sevenZipName = itemFile.getName();
                                            Intrinsics.checkNotNullExpressionValue(sevenZipName, "file.name");

                                            if (StringsKt.endsWith(sevenZipName, ".7z", false)) {
                                                ((MediaItem) arrayList.get(position)).thumbnail = DrawableUtils.getDrawable(this.context, R.drawable.ic_mime_archive);

                                            } else {
                                                ((MediaItem) arrayList.get(position)).thumbnail = DrawableUtils.getDrawable(this.context, R.drawable.ic_mime_unknown);

                                            }
                                        }
                                    }
                                }
                                RequestManager requestManager = Glide.with(this.context);
                                Drawable thumbnail = ((MediaItem) arrayList.get(position)).thumbnail;
                                // The drawable is passed through Glide rather than set directly,
                                // so it replaces any request still pending on the reused image
                                // view.
                                requestManager.load(thumbnail).into(imageView);

                            } else {
                                // Files whose MIME data marks them as archives, but not as
                                // applications, share the archive icon with .rar, .zip and .7z
                                // packages.
                                if (mime.isArchive) {
                                    ((MediaItem) arrayList.get(position)).thumbnail = DrawableUtils.getDrawable(this.context, R.drawable.ic_mime_archive);

                                    RequestManager requestManager = Glide.with(this.context);
                                    Drawable thumbnail = ((MediaItem) arrayList.get(position)).thumbnail;
                                    requestManager.load(thumbnail).into(imageView);

                                } else {
                                    // No drawable is stored on the item here, so while thumbnail
                                    // stays null each bind of this row submits another task. The
                                    // callback receives this adapter, the position and the image
                                    // view.
                                    if (mime.isAudio) {

                                        Context artworkContext = this.context;
                                        String absolutePath = itemFile.getAbsolutePath();
                                        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                                        DrawableLoadedListener callback = new DrawableLoadedListener(this, position, imageView);

                                        Intrinsics.checkNotNullParameter(artworkContext, "<this>");

                                        // Audio artwork is loaded in the background and handed to the callback
                                        ThumbnailTask thumbnailTask = new ThumbnailTask(absolutePath, artworkContext, callback, 12);
                                        // Runs on the executor held by DrawableUtils, off the
                                        // binding thread.
                                        DrawableUtils.executor.submit(thumbnailTask);

                                    } else {
                                        // The checks run in order: document, font, text, then the
                                        // unknown icon. A file flagged as more than one kind gets
                                        // the first match.
                                        if (mime.isDocument) {
                                            ((MediaItem) arrayList.get(position)).thumbnail = DrawableUtils.getDrawable(this.context, R.drawable.ic_mime_document);

                                        } else {
                                            if (mime.isFont) {
                                                ((MediaItem) arrayList.get(position)).thumbnail = DrawableUtils.getDrawable(this.context, R.drawable.ic_mime_font);

                                            } else {
                                                if (mime.isText) {
                                                    ((MediaItem) arrayList.get(position)).thumbnail = DrawableUtils.getDrawable(this.context, R.drawable.ic_mime_text);

                                                } else {
                                                    ((MediaItem) arrayList.get(position)).thumbnail = DrawableUtils.getDrawable(this.context, R.drawable.ic_mime_unknown);

                                                }
                                            }
                                        }
                                        // Loads the icon picked just above, in the same way as the
                                        // application and archive branches.
                                        RequestManager requestManager = Glide.with(this.context);
                                        Drawable thumbnail = ((MediaItem) arrayList.get(position)).thumbnail;
                                        requestManager.load(thumbnail).into(imageView);
                                    }
                                }
                            }
                        } else {
                            RequestManager requestManager = Glide.with(this.context);
                            MediaItem item = (MediaItem) arrayList.get(position);
                            Drawable thumbnail = item.thumbnail;
                            RequestBuilder request = requestManager.load(thumbnail);
                            request.into(holder.binding.img);
                        }
                    }

                    // Shows the file length in bytes, formatted by FormatUtils.
                    holder.binding.txtSize.setText(FormatUtils.formatSize(((MediaItem) arrayList.get(position)).file.length()));

                    // An empty extension list accepts every file type. Otherwise the text from the
                    // last dot is matched exactly. For example, "backup.tar.gz" yields ".gz", and
                    // "photo.JPG" matches only if ".JPG" itself is in the list.
                    ArrayList allowedExtensions = PickerFolderDefaults.extensions;
                    boolean isEmpty = allowedExtensions.isEmpty();
                    boolean withinSizeLimit = true;
                    boolean checkFileType = false;
                    if (isEmpty) {
                        checkFileType = true;
                    } else {
                        String fileName = ((MediaItem) arrayList.get(position)).file.getName();
                        Intrinsics.checkNotNullExpressionValue(fileName, "ext");

                        // A name without a dot has no extension to match
                        int dotIndex = fileName.lastIndexOf(".");
                        if (dotIndex >= 0) {
                            String fileExtension = fileName.substring(dotIndex);
                            Intrinsics.checkNotNullExpressionValue(fileExtension, "this as java.lang.String).substring(startIndex)");

                            if (allowedExtensions.contains(fileExtension)) {
                                checkFileType = true;
                            }
                        }
                    }

                    // The size limit is strict: a file exactly maxSize bytes long is
                    // rejected.
                    if ((((MediaItem) arrayList.get(position)).file.length() < PickerFolderDefaults.maxSize ? 1 : 0) == 0) {
                        withinSizeLimit = false;
                    }

                    // A row is dimmed to half opacity when either check fails, e.g. an allowed
                    // extension on a file that is too large.
                    if (!checkFileType || !withinSizeLimit) {
                        holder.binding.getRoot().setAlpha(0.5f);
                        holder.binding.getRoot().setClickable(false);
                    } else {
                        holder.binding.getRoot().setAlpha(1.0f);
                        // Mode 1 marks a selectable file, as opposed to the directory listener's
                        // mode 0.
                        holder.binding.getRoot().setOnClickListener(new ItemClickListener(this, position, 1));
                    }
                }

                TextView dateText = holder.binding.txtModifyDate;
                long lastModified = ((MediaItem) arrayList.get(position)).file.lastModified();
                // Formats the time in the default time zone and locale; a new formatter is built
                // on each bind.
                DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd , HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(lastModified);
                String formatted = formatter.format(calendar.getTime());
                Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(calendar.time)");
                dateText.setText(formatted);

                // The fade animation is attached to every file row on each bind, whether it is a
                // directory or a file.
                holder.binding.getRoot().setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_anim));
                break;
            }
            default: {
                CardHolder holder = (CardHolder) viewHolder;
                RequestManager requestManager = Glide.with(context);
                // Glide loads the video path directly for the card's preview image.
                String videoPath = ((VideoItem) items.get(position)).path;
                RequestBuilder request = requestManager.asDrawable().load(videoPath);
                RowVideoBinding binding = (RowVideoBinding) holder.binding;
                request.into(binding.imgView);
                // The txtDuration view is filled with the formatted byte size.
                String formattedSize = FormatUtils.formatSize(((VideoItem) items.get(position)).size);
                binding.txtDuration.setText(formattedSize);
                String itemPath = ((VideoItem) items.get(position)).path;
                Intrinsics.checkNotNullExpressionValue(itemPath, "arrayList[position].path");
                String indexPath = ((VideoItem) items.get(position)).path;
                Intrinsics.checkNotNullExpressionValue(indexPath, "arrayList[position].path");
                // The extension is taken from the last dot onward. It includes the dot so it
                // matches entries like ".mp4".
                // A path without a dot has no extension.
                String extension = indexPath.lastIndexOf(".") < 0 ? "" : itemPath.substring(indexPath.lastIndexOf("."));
                Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
                // Video rows are checked against the video picker limits: extension, size and
                // duration.
                ArrayList allowedExtensions = PickerVideoDefaults.extensions;
                boolean isEmpty = allowedExtensions.isEmpty();
                int tooLong = 1;
                // The flags are ints where 1 means the check failed; an empty allowed list never
                // fails the type check.
                int wrongType = isEmpty || allowedExtensions.contains(extension) ? 0 : 1;
                // A negative size is treated as invalid, in the same way as one above
                // maxSize.
                int wrongSize = ((VideoItem) items.get(position)).size > PickerVideoDefaults.maxSize || ((VideoItem) items.get(position)).size < 0 ? 1 : 0;
                // Both the duration check and the size check use a strict greater-than, so a video
                // exactly at maxDuration or at maxSize still passes. File rows, by contrast,
                // reject a length equal to their maxSize.
                if (!(((VideoItem) items.get(position)).duration > PickerVideoDefaults.maxDuration)) {
                    tooLong = 0;
                }
                // When all three checks pass, alpha and scale are reset because a recycled card
                // may have been dimmed and shrunk. The early return skips the disabled styling
                // below.
                if (wrongType == 0 && wrongSize == 0 && tooLong == 0) {
                    ConstraintLayout root = binding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "holder.binding.root");
                    root.setAlpha(1);
                    root.setScaleX(1);
                    root.setScaleY(1);
                    MaterialCardView card = binding.cardBack;
                    card.setEnabled(true);
                    // The click target is the inner card, not the root, and it uses
                    // RowClickListener with mode 5.
                    card.setOnClickListener(new RowClickListener(this, position, 5));
                    return;
                }
                MaterialCardView disabledCard = binding.cardBack;
                // A disabled card does not fire its click listener, so a listener left on it from
                // an earlier bind stays inactive. The root is also faded to 0.3 and scaled to 0.8.
                disabledCard.setEnabled(false);
                ConstraintLayout disabledRoot = binding.root;
                Intrinsics.checkNotNullExpressionValue(disabledRoot, "holder.binding.root");
                disabledRoot.setAlpha(0.3f);
                disabledRoot.setScaleX(0.8f);
                disabledRoot.setScaleY(0.8f);
                break;
            }
        }


    }
}
