/*
 * Splits a MIME type at "/" into a prefix and a suffix, then sets category flags. Top-level flags
 * come from exact prefix matches, while the archive and document flags come from fixed suffix
 * lists checked only under "application". Every field is set once in the constructor, and equals,
 * hashCode and toString cover all twelve fields. A null type gives a null prefix, a null suffix
 * and all flags false.
 */
package app.mime;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MimeData {
    public final String mimeType;
    /**
     * Always '/'. Parsing uses its own '/' literal, so this field records the separator but does
     * not drive the split.
     */
    public final char delimiter;
    public final String prefix;
    public final String suffix;
    public final boolean isApplication;
    public final boolean isArchive;
    public final boolean isAudio;
    public final boolean isDocument;
    public final boolean isFont;
    public final boolean isImage;
    public final boolean isText;
    public final boolean isVideo;

    public MimeData(String mimeType) {
        String suffix = null;
        boolean document = false;
        String prefix;
        if (mimeType != null) {
            // Splitting with limit 0 keeps every piece. For "application/zip" the prefix is
            // "application", and a string with no "/" becomes its own prefix.
            prefix = StringsKt.split(mimeType, new char[]{'/'}, false, 0).get(0);
        } else {
            prefix = null;
        }
        // A type without a "/" has no suffix.
        if (mimeType != null && mimeType.indexOf('/') >= 0) {
            // Only the second piece is kept, so "a/b/c" gets suffix "b" and "c" is dropped; "/x"
            // gives prefix "" and suffix "x".
            suffix = StringsKt.split(mimeType, new char[]{'/'}, false, 0).get(1);
        }
        // areEqual accepts null and compares case-sensitively, so "Application/zip" is not marked
        // as application.
        boolean application = Intrinsics.areEqual(prefix, "application");
        boolean archive = false;
        // Suffixes must match whole and exactly, so a parameter such as "zip; x=1" stops a match.
        // "application/octet-stream" also counts as an archive here.
        if (application && suffix != null) {
            switch (suffix) {
                case "x-snappy-framed":
                case "x-archive":
                case "vnd.android.package-archive":
                case "x-freearc":
                case "x-apple-diskimage":
                case "x-gca-compressed":
                case "x-ms-wim":
                case "x-astrotite-afa":
                case "x-dgc-compressed":
                case "x-cpio":
                case "x-gtar":
                case "x-lzip":
                case "x-lzma":
                case "x-lzop":
                case "x-par2":
                case "x-shar":
                case "x-7z-compressed":
                case "x-rar-compressed":
                case "zip":
                case "gzip":
                case "x-b1":
                case "x-xz":
                case "zstd":
                case "x-stuffitx":
                case "x-arj":
                case "x-dar":
                case "x-lzh":
                case "x-lzx":
                case "x-sbx":
                case "x-tar":
                case "x-xar":
                case "x-zoo":
                case "x-bzip2":
                case "vnd.ms-cab-compressed":
                case "octet-stream":
                case "x-stuffit":
                case "x-compress":
                case "x-cfs-compressed":
                case "java-archive":
                case "x-ace-compressed":
                case "x-iso9660-image":
                case "x-alz-compressed":
                    archive = true;
                    break;
                default:
                    break;
            }
        }
        boolean audio = Intrinsics.areEqual(prefix, "audio");
        // This list shares no entry with the archive list, so isArchive and isDocument are never
        // both true. Entries such as "macroEnabled" must match their capitals exactly.
        if (application && suffix != null) {
            switch (suffix) {
                case "vnd.openxmlformats-officedocument.presentationml.presentation":
                case "vnd.ms-word.template.macroEnabled.12":
                case "vnd.oasis.opendocument.spreadsheet":
                case "vnd.oasis.opendocument.presentation":
                case "msword":
                case "vnd.ms-excel.template.macroEnabled.12":
                case "vnd.ms-excel.sheet.binary.macroEnabled.12":
                case "vnd.openxmlformats-officedocument.wordprocessingml.document":
                case "vnd.ms-excel":
                case "vnd.openxmlformats-officedocument.presentationml.slideshow":
                case "vnd.visio":
                case "vnd.openxmlformats-officedocument.presentationml.template":
                case "vnd.ms-powerpoint.slideshow.macroEnabled.12":
                case "pdf":
                case "vnd.ms-word.document.macroEnabled.12":
                case "vnd.ms-access":
                case "vnd.ms-powerpoint":
                case "vnd.openxmlformats-officedocument.spreadsheetml.template":
                case "vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                case "vnd.oasis.opendocument.text":
                case "vnd.ms-powerpoint.template.macroEnabled.12":
                case "vnd.ms-excel.addin.macroEnabled.12":
                case "vnd.ms-excel.sheet.macroEnabled.12":
                case "vnd.openxmlformats-officedocument.wordprocessingml.template":
                case "vnd.ms-powerpoint.presentation.macroEnabled.12":
                case "vnd.ms-powerpoint.addin.macroEnabled.12":
                case "x-abiword":
                    document = true;
                    break;
                default:
                    break;
            }
        }
        // Each of these compares the single prefix, so at most one of isApplication, isAudio,
        // isFont, isImage, isText and isVideo is true.
        boolean font = Intrinsics.areEqual(prefix, "font");
        boolean image = Intrinsics.areEqual(prefix, "image");
        boolean text = Intrinsics.areEqual(prefix, "text");
        boolean video = Intrinsics.areEqual(prefix, "video");
        this.mimeType = mimeType;
        this.delimiter = '/';
        this.prefix = prefix;
        this.suffix = suffix;
        this.isApplication = application;
        this.isArchive = archive;
        this.isAudio = audio;
        this.isDocument = document;
        this.isFont = font;
        this.isImage = image;
        this.isText = text;
        this.isVideo = video;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MimeData)) {
            return false;
        }
        MimeData mimeData = (MimeData) other;
        // Every flag and both pieces come only from mimeType, and the delimiter is constant. Two
        // instances with equal mimeType are therefore always equal, and the later checks only
        // repeat that result.
        if (!Intrinsics.areEqual(mimeType, mimeData.mimeType)) {
            return false;
        }
        if (delimiter != mimeData.delimiter) {
            return false;
        }
        if (!Intrinsics.areEqual(prefix, mimeData.prefix)) {
            return false;
        }
        if (!Intrinsics.areEqual(suffix, mimeData.suffix)) {
            return false;
        }
        if (isApplication != mimeData.isApplication) {
            return false;
        }
        if (isArchive != mimeData.isArchive) {
            return false;
        }
        if (isAudio != mimeData.isAudio) {
            return false;
        }
        if (isDocument != mimeData.isDocument) {
            return false;
        }
        if (isFont != mimeData.isFont) {
            return false;
        }
        if (isImage != mimeData.isImage) {
            return false;
        }
        if (isText != mimeData.isText) {
            return false;
        }
        return isVideo == mimeData.isVideo;
    }

    @Override
    public final int hashCode() {
        int result = mimeType == null ? 0 : mimeType.hashCode();
        // The char is added as its code, 47 for '/'. Each step multiplies by 31 and adds the next
        // field, with null strings counted as 0 and flags as 1 or 0.
        result = result * 31 + delimiter;
        result = result * 31 + (prefix == null ? 0 : prefix.hashCode());
        result = result * 31 + (suffix != null ? suffix.hashCode() : 0);
        result = result * 31 + (isApplication ? 1 : 0);
        result = result * 31 + (isArchive ? 1 : 0);
        result = result * 31 + (isAudio ? 1 : 0);
        result = result * 31 + (isDocument ? 1 : 0);
        result = result * 31 + (isFont ? 1 : 0);
        result = result * 31 + (isImage ? 1 : 0);
        result = result * 31 + (isText ? 1 : 0);
        result = result * 31 + (isVideo ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Produces text such as "MimeData(mimeType=image/png, delimiter=/, prefix=image,
        // suffix=png, ...)", with null fields shown as "null".
        return new StringBuilder("MimeData(mimeType=").append(mimeType).append(", delimiter=").append(delimiter)
                .append(", prefix=").append(prefix).append(", suffix=").append(suffix).append(", isApplication=").append(isApplication)
                .append(", isArchive=").append(isArchive).append(", isAudio=").append(isAudio).append(", isDocument=").append(isDocument)
                .append(", isFont=").append(isFont).append(", isImage=").append(isImage).append(", isText=").append(isText)
                .append(", isVideo=").append(isVideo).append(')').toString();
    }
}
