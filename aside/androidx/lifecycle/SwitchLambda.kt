/*
 * Runs one of many unrelated zero-argument bodies, chosen by the integer kind, against the untyped
 * target. invoke returns directly for kinds 0, 1, 16 and 18. It passes kinds 2–15 and 20 to
 * onConnectionFailed and returns Unit. Kinds 17, 19 and any other kind go to produceList.
 * onConnectionFailed resets loading state and shows messages on screens for kinds 2–15, and pings
 * an HTTP/2 session otherwise. produceList calls a wrapped function, narrows certificates, or
 * builds file and zip roots from a class loader by parsing zip central directories. Each kind must
 * be paired with a target of the type its branch casts to, or a ClassCastException follows.
 */
package androidx.lifecycle

import app.adapters.ItemAdapter
import app.adapters.ItemListAdapter
import app.adapters.MultiViewAdapter
import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.r_2
import androidx.recyclerview.widget.RecyclerView
import builders.ScannerOptionsBuilder
import checks.Validation
import me.dratadex.hodhodassistant.databinding.CompanyFormBinding
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl
import core.CentralDirectoryRecord
import core.ModelProvider
import app.dialogs.ChoiceDialog
import dialogs.AddGarbageDialog
import dialogs.RequestDialog
import factory.InitializerFactory
import factory.ModelInitializer
import ui.fragments.RegisterFragment
import ui.fragments.NewsFragment
import ui.fragments.GarbageFragment
import ui.fragments.SafetyFragment
import handshake.CertificateSource
import http2.Http2Session
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URL
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.Executor
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda
import app.company.register.LandSelectFragment
import me.dratadex.hodhodassistant.R
import me.dratadex.hodhodassistant.activities.MainActivity
import options.ScannerOptions
import paths.PathFactory
import paths.PathFilters
import pinning.PinCheck
import resources.ClassLoaderStorage
import resources.ZipRecord
import scanner.ScanRequest
import app.ui.dialogs.CreateNewsDialog
import app.ui.dialogs.CreateCompanyDialog
import app.ui.dialogs.EditSafetyFragment
import storage.FilePath
import storage.ZipStorage
import support.ScannerSupport
import support.SourceSupport
import zip.ZipSupport

/** Zero-argument lambda shared by several call sites; [kind] selects the body that runs on [target]. */
class SwitchLambda(val kind: Int, val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Every branch returns, so kind alone fixes the result type: a p0_2 for 0, the target for 1,
     * Unit for 2–15 and 20, a scanner client or null for 16, the producer's value for 18, and a
     * list for everything else.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The target must be a u0_2; it becomes the owner handed to ModelProvider.
                val owner = target as u0_2
                // The factory gets exactly one initializer, registered for p0_2.
                val initializers = ArrayList<ModelInitializer>()
                initializers.add(ModelInitializer(p0_2::class.java))
                // The object is requested under a fixed key string, and the result is cast back to
                // p0_2.
                return ModelProvider(owner, InitializerFactory(*initializers.toTypedArray()))
                    .get(p0_2::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as p0_2
            }
            // The target is returned as is; the cast only makes a non-r_2 target fail here.
            1 -> return target as r_2
            in 2..15, 20 -> {
                // Kind 20 is not listed in onConnectionFailed, so it reaches that method's else
                // branch and pings an Http2Session.
                onConnectionFailed()
                return Unit
            }
            16 -> {
                val request = target as ScanRequest
                val formats = request.formats
                var scanner: BarcodeScannerImpl? = null
                val builder: ScannerOptionsBuilder
                // With several formats, their codes are ORed into one mask. For example, [1, 4,
                // 16] gives 1, then 4 or 1 = 5, then 16 or 5 = 21.
                if (formats.size > 1) {
                    builder = ScannerOptionsBuilder()
                    val firstFormat = formats.first()
                    val moreFormats = formats.drop(1).toIntArray()
                    // combine all requested formats into one bit mask
                    builder.formats = firstFormat
                    for (format in moreFormats) {
                        builder.formats = format or builder.formats
                    }
                } else {
                    builder = ScannerOptionsBuilder()
                    // A single format is used as is. An empty list yields -1, which has every bit
                    // of the Int set.
                    builder.formats = formats.firstOrNull() ?: -1
                }
                // Any exception from validation or client creation is handed to the request's
                // listener instead of propagating, and null is returned.
                try {
                    val formatMask = builder.formats
                    val enabled = builder.enabled
                    val executor = builder.executor as Executor?
                    Validation.validate(builder.settings)
                    scanner = ScannerSupport.getClient(ScannerOptions(formatMask, enabled, executor))
                } catch (e: Exception) {
                    request.listener.onFailure(e)
                }
                // This is null whenever the try block threw.
                return scanner
            }
            // produceList checks kind again, so kinds 17, 19 and the else case each pick their own
            // branch there.
            17 -> return produceList()
            // This returns whatever the PinCheck's producer computes, with no wrapping.
            18 -> return (target as PinCheck).producer.compute()
            19 -> return produceList()
            else -> return produceList()
        }
    }

    /**
     * Called from invoke for kind 17, kind 19 and any kind not matched earlier. The last of these
     * builds storage roots from a ClassLoaderStorage.
     */
    fun produceList(): List<*> {
        when (kind) {
            17 -> {
                // Only SSLPeerUnverifiedException is turned into an empty list; any other
                // exception from the wrapped function propagates.
                return try {
                    @Suppress("UNCHECKED_CAST")
                    (target as Function0<List<*>>).invoke()
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any>()
                }
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val certificates = (target as CertificateSource).certificates() as Iterable<Certificate>
                return certificates.map { it as X509Certificate }
            }
            else -> {
                // Collects directory roots and jar roots visible to the storage's class loader,
                // each paired with the storage it is read through.
                val storage = target as ClassLoaderStorage
                val classLoader = storage.classLoader
                // Resources for the empty name are the directory roots on the class path.
                val directoryUrls: List<URL> = Collections.list(classLoader.getResources(""))
                val fileRoots = ArrayList<Pair<Any, FilePath>>()
                for (url in directoryUrls) {
                    // Only file: URLs become roots; other protocols are skipped silently.
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        Pair(storage.system, PathFactory.fromFile(File(url.toURI())))
                    }
                    if (root != null) {
                        fileRoots.add(root)
                    }
                }
                // Each jar that carries a manifest shows up here as a jar: URL.
                val manifestUrls: List<URL> = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                val jarRoots = ArrayList<Pair<Any, FilePath>>()
                for (url in manifestUrls) {
                    val text = url.toString()
                    var root: Pair<Any, FilePath>? = null
                    // Only jar:file: URLs are opened; any other manifest URL adds no root.
                    if (text.startsWith("jar:file:")) {
                        // The last "!" separates the archive from the entry. For
                        // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", substring(4, index) drops
                        // "jar:" and yields "file:/a/b.jar".
                        val separatorIndex = text.lastIndexOf("!")
                        if (separatorIndex != -1) {
                            val zipPath = PathFactory.fromFile(File(URI.create(text.substring(4, separatorIndex))))
                            val fileSystem = storage.system
                            // The handle is closed by use once the index is built, even if parsing
                            // throws.
                            val zipStorage = fileSystem.openHandle(zipPath).use { handle ->
                                // look backwards for the end of central directory record
                                var scanOffset = handle.size() - 22
                                // The fixed part of the end record is 22 bytes, so a shorter file
                                // cannot hold it.
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.size())
                                }
                                // The comment length is a 16-bit field, so the search looks back
                                // at most 65536 bytes, but never below 0. A 100-byte file starts
                                // at 78 and stops at 0.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                val eocdOffset: Long
                                var record: CentralDirectoryRecord
                                while (true) {
                                    // A fresh buffered source is opened at each candidate offset
                                    // and closed in finally, whether or not it matches.
                                    val source = SourceSupport.buffer(handle.source(scanOffset))
                                    try {
                                        if (source.readIntLe() == 101010256) {
                                            // The 16-bit fields are masked to read as unsigned
                                            // values.
                                            val diskNumber = source.readShortLe().toInt() and 0xffff
                                            val directoryDisk = source.readShortLe().toInt() and 0xffff
                                            val diskEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            eocdOffset = scanOffset
                                            // Spanned archives are rejected: the disk and total
                                            // entry counts must agree, and both disk numbers must
                                            // be zero.
                                            if (diskEntryCount != totalEntryCount || diskNumber != 0 || directoryDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // This skips the 4-byte central directory size, which
                                            // is not used.
                                            source.skip(4L)
                                            // The masking reads the 32-bit directory offset as
                                            // unsigned.
                                            val directoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                            val commentLength = source.readShortLe().toInt() and 0xffff
                                            record = CentralDirectoryRecord(commentLength, diskEntryCount, directoryOffset)
                                            // The archive comment is read and discarded.
                                            source.readUtf8(record.commentLength)
                                            break
                                        }
                                    } finally {
                                        source.close()
                                    }
                                    // The search moves back one byte per miss and throws once it
                                    // passes stopOffset.
                                    scanOffset--
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                // a zip64 locator may precede the record and point to the real directory
                                val locatorOffset = eocdOffset - 20
                                // The 20-byte locator would sit directly before the end record. It
                                // is checked only when that position is above 0.
                                if (locatorOffset > 0L) {
                                    SourceSupport.buffer(handle.source(locatorOffset)).use { locator ->
                                        if (locator.readIntLe() == 117853008) {
                                            val locatorDisk = locator.readIntLe()
                                            val zip64RecordOffset = locator.readLongLe()
                                            // The locator must name disk 0 and a total of exactly
                                            // 1 disk.
                                            if (locator.readIntLe() != 1 || locatorDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // The record is replaced with the 64-bit entry count
                                            // and directory offset; only the comment length is
                                            // carried over.
                                            record = SourceSupport.buffer(handle.source(zip64RecordOffset)).use { zip64Record ->
                                                val signature = zip64Record.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + ZipSupport.toHex(101075792) +
                                                            " but was " + ZipSupport.toHex(signature)
                                                    )
                                                }
                                                // This skips the 12 bytes of record size and version
                                                // fields.
                                                zip64Record.skip(12L)
                                                val diskNumber = zip64Record.readIntLe()
                                                val directoryDisk = zip64Record.readIntLe()
                                                val entryCount = zip64Record.readLongLe()
                                                // As in the 32-bit record, the two entry counts must
                                                // match and both disk numbers must be zero.
                                                if (entryCount != zip64Record.readLongLe() || diskNumber != 0 || directoryDisk != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // This skips the 8-byte directory size.
                                                zip64Record.skip(8L)
                                                val directoryOffset = zip64Record.readLongLe()
                                                CentralDirectoryRecord(record.commentLength, entryCount, directoryOffset)
                                            }
                                        }
                                    }
                                }
                                val entries = ArrayList<ZipRecord>()
                                SourceSupport.buffer(handle.source(record.directoryOffset)).use { directory ->
                                    val entryCount = record.entryCount
                                    var index = 0L
                                    // Exactly entryCount entries are read one after another from
                                    // the directory offset.
                                    while (index < entryCount) {
                                        val entry = ZipSupport.readEntry(directory)
                                        // Each entry's local header must lie before the central
                                        // directory, or the archive is rejected.
                                        if (entry.offset >= record.directoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Entries whose canonical path fails PathFilters are read
                                        // but not indexed.
                                        if (PathFilters.isKept(entry.canonicalPath)) {
                                            entries.add(entry)
                                        }
                                        index++
                                    }
                                }
                                // The storage for this archive is built from the kept entries
                                // only.
                                ZipStorage(zipPath, fileSystem, ZipSupport.buildIndex(entries))
                            }
                            // Jar roots pair the zip storage with ClassLoaderStorage.ROOT, while
                            // file roots pair storage.system with the directory path.
                            root = Pair(zipStorage, ClassLoaderStorage.ROOT)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Jar roots come before file roots in the result.
                return jarRoots + fileRoots
            }
        }
    }

    /**
     * Kinds 2–15 clean up a screen after a failed request; any other kind treats the target as an
     * Http2Session.
     */
    fun onConnectionFailed() {
        when (kind) {
            2 -> {
                val adapter = target as ItemListAdapter
                // Each branch clears its own named loading key, here "acceptEB", before showing
                // the short toast.
                adapter.getActivity().setLoading("acceptEB", false)
                Toast.makeText(
                    adapter.getActivity(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            3 -> {
                val adapter = target as ItemListAdapter
                adapter.getActivity().setLoading("removeNews", false)
                Toast.makeText(
                    adapter.getActivity(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            4 -> {
                val adapter = target as MultiViewAdapter
                (adapter.extra as MainActivity).setLoading("companySafety", false)
                Toast.makeText(
                    adapter.extra as MainActivity,
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            5 -> {
                val dialog: Dialog = target as RequestDialog
                // The dialog is cancelled first; its context still serves for the toast.
                dialog.cancel()
                Toast.makeText(
                    dialog.context,
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            6 -> {
                val dialog = target as AddGarbageDialog
                dialog.activity.setLoading("createGarbage", false)
                Toast.makeText(
                    dialog.activity,
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            7 -> {
                val dialog = target as ChoiceDialog
                (dialog.activity as MainActivity).setLoading("createCompany", false)
                // No toast here; the error is shown on the company name field instead.
                val binding = dialog.binding as CompanyFormBinding
                (binding.inputCompanyNameFa as TextInputLayout)
                    .setError("\u0646\u0627\u0645 \u0648\u0627\u062d\u062f \u0635\u0646\u0639\u062a\u06cc \u0642\u0628\u0644\u0627 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u0633\u062a")
            }
            8 -> {
                val sheet = target as CreateCompanyDialog
                // The loading dialog is closed and the sheet dismissed, with no message shown.
                sheet.loadingDialog.close()
                sheet.dismissInternal(false, false)
            }
            9 -> {
                val sheet = target as CreateNewsDialog
                // Hides the loading dialog under the "addNews" key before the toast.
                sheet.loadingDialog.hide("addNews")
                Toast.makeText(
                    sheet.requireContext(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            10 -> {
                val sheet = target as EditSafetyFragment
                // Same pattern under the "updateSafety" key.
                sheet.progressDialog.hide("updateSafety")
                Toast.makeText(
                    sheet.requireContext(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            // All handling for this kind is delegated to the fragment's updateEmptyState.
            11 -> GarbageFragment.updateEmptyState(target as GarbageFragment)
            12 -> {
                val fragment = target as RegisterFragment
                val adapter: ItemAdapter = fragment.adapter
                // drop the trailing loading row
                val lastIndex = adapter.items.size - 1
                // On an empty list lastIndex is -1 and removeAt throws, so the loading row must be
                // present when this runs.
                adapter.items.removeAt(lastIndex)
                // The adapter is notified after the removal, using the same index.
                adapter.notifyItemRemoved(lastIndex)
                fragment.loading = false
                // If nothing is left, the list is swapped for the empty-state view with a message
                // and the wifi image. Otherwise the list stays and a toast with different text is
                // shown.
                if (fragment.adapter.items.isEmpty()) {
                    val listCompanies: View = fragment.binding.listCompanies as RecyclerView
                    listCompanies.visibility = View.GONE
                    val layEmpty: View = fragment.binding.layEmpty as LinearLayoutCompat
                    layEmpty.visibility = View.VISIBLE
                    (fragment.binding.txtEmpty as MaterialTextView)
                        .setText("\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631")
                    (fragment.binding.imgEmpty as AppCompatImageView).setImageResource(R.drawable.wifi)
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            13 -> {
                // Only the progress bar is hidden; no message is shown.
                val progressBar: View = (target as NewsFragment).binding.progressBar
                progressBar.visibility = View.GONE
            }
            14 -> {
                // The toast is shown before "searchSafety" is cleared on the host activity.
                val fragment: r_2 = target as SafetyFragment
                Toast.makeText(
                    fragment.requireContext(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
                (fragment.requireActivity() as MainActivity).setLoading("searchSafety", false)
            }
            15 -> {
                val fragment = target as LandSelectFragment
                (fragment.requireActivity() as MainActivity).setLoading("changeLand", false)
                fragment.loadingDialog.close()
            }
            else -> {
                val session = target as Http2Session
                try {
                    // An IOException from the ping fails the whole session through failConnection.
                    session.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    session.failConnection(e)
                }
            }
        }
    }
}
