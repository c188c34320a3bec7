/*
 * Downloads a PDF from a URL and shows its pages as swipeable images. `start` passes the URL as
 * the `pdf_uri` extra, and `onCreate` ends the screen if it is missing or blank. Otherwise
 * `onCreate` styles the window and calls `loadPdf`, which fetches the file and saves it to a temp
 * file on an io thread, then opens a `PdfRenderer` over it on the main thread. The renderer backs
 * a pager adapter that draws each page into a bitmap as it is shown and returns bitmaps to a small
 * pool when it is dropped. `loadingState` drives the progress bar, any load error opens a dialog
 * that finishes the activity, and `onDestroy` cancels work, closes the renderer and recycles
 * pooled bitmaps.
 */
package com.elnono.tenants.tenantname.features.main.viewers

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.util.Pools
import androidx.viewpager.widget.PagerAdapter

import pdfviewer.HiltPdfViewerActivity
import app.databinding.PdfViewerBinding
import app.dialogs2.CustomDialog
import app.dialogs2.DialogType
import app.core.optional.setVisible
import app.text.TextFormatter
import app.ui.theme.TemplatedUiStyler
import app.util2.ErrorHandler
import app.util2.ImageFileCache
import widgets.PageImageView

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dorvono.peppersdk.model.error.RestError
import com.theporter.app.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.io.File
import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class PDFViewerActivity : HiltPdfViewerActivity() {

    companion object Companion {
        /**
         * The URL is stored under the same `pdf_uri` key that `onCreate` reads back.
         */
        fun start(context: Context, pdfUrl: String) {
            val intent = Intent(context, PDFViewerActivity::class.java).apply {
                putExtra("pdf_uri", pdfUrl)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Both are read without a null check: this one in `onCreate` and `rxUtils` in `loadPdf`, so
     * they must be assigned before then or access throws.
     */
    lateinit var uiDecorator: TemplatedUiStyler
    lateinit var rxUtils: ErrorHandler
    /**
     * Stays null until `showPdf` opens the file, so `onDestroy` closes it only if one was opened.
     */
    private var pdfRenderer: PdfRenderer? = null
    private lateinit var binding: PdfViewerBinding
    private val disposables = CompositeDisposable()
    /**
     * Starts at false, so the progress bar is hidden until loading reports otherwise.
     */
    private val loadingState = BehaviorSubject.createDefault(false)

    private class PdfPagerAdapter(private val renderer: PdfRenderer) : PagerAdapter() {

        // Keeps at most three spare bitmaps; a release into a full pool is dropped without being
        // recycled.
        private val bitmapPool = Pools.SimplePool<Bitmap>(3)

        // Only bitmaps sitting in the pool are recycled; bitmaps still shown by page views are not
        // in it.
        fun recycleBitmaps() {
            var bmp = pollBitmap()
            while (bmp != null) {
                bmp.recycle()
                bmp = pollBitmap()
            }
        }

        private fun pollBitmap() = bitmapPool.acquire()

        override fun getCount(): Int {
            return renderer.pageCount
        }

        // `instantiateItem` returns the page view itself as the key, so identity is enough.
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        // Only bitmap-backed views give their bitmap back for reuse before the view is removed.
        override fun destroyItem(parent: ViewGroup, i: Int, obj: Any) {
            if (obj is ImageView) {
                if (obj.drawable is BitmapDrawable) {
                    val draw = obj.drawable as BitmapDrawable
                    bitmapPool.release(draw.bitmap)
                }
            }
            parent.removeView(obj as View)
        }

        override fun instantiateItem(parent: ViewGroup, i: Int): Any {
            val ctx = parent.context
            val dm = ctx.resources.displayMetrics
            // Pages render at twice the screen width for sharpness: a 1080 px wide screen gives
            // 2160 px, and a 612×792 page then gets height `(int)(2160 × 792 / 612)` = 2795.
            val width = dm.widthPixels * 2.0
            // `PdfRenderer` allows only one open page at a time, so the page is closed right after
            // rendering, before the next `openPage`.
            val page = renderer.openPage(i)
            val height = (width * (page.height.toDouble() / page.width)).toInt()
            // A pooled bitmap is reused only when it has this page's size, cleared of the page it
            // showed before; otherwise a new one is made.
            val bm = pollBitmap()?.takeIf { it.width == width.toInt() && it.height == height }?.apply { eraseColor(Color.TRANSPARENT) }
                     ?: Bitmap.createBitmap(
                         width.toInt(),
                         height,
                         Bitmap.Config.ARGB_8888
                     )
            // say we render for showing on the screen
            page.render(bm, null, null, 1)
            page.close()

            val imageView = PageImageView(ctx)
            // Opaque white shows behind any transparent area of the rendered bitmap.
            imageView.setBackgroundColor(-0x1)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.setImageBitmap(bm)
            parent.addView(imageView)
            return imageView
        }
    }

    /**
     * Built with default settings on first use, which happens on the io thread inside
     * `downloadPdf`.
     */
    private val apiClient: OkHttpClient
                            by lazy {
                                val builder = OkHttpClient.Builder()
                                builder.build()
                            }

    @Throws(IOException::class)
    private fun downloadPdf(pdfFileUri: String): ResponseBody {
        val request = Request.Builder()
            .url(pdfFileUri)
            .build()
        // The call is synchronous and blocks its thread, which is why `loadPdf` subscribes on
        // `Schedulers.io()`.
        val response: Response = FirebasePerfOkHttpClient.execute(
            apiClient.newCall(request)
        )
        // A non-2xx reply becomes a `RestError` carrying its code and message, which reaches
        // `handleFetchError`.
        if (!response.isSuccessful) {
            throw RestError(
                response.code(),
                response.message()
            )
        }
        return response.body()!!
    }

    /**
     * The toast names the file being fetched. The download and the temp-file save run on the io
     * thread, and the result is delivered on the main thread, where `showPdf` touches views. The
     * subscription joins `disposables` so `onDestroy` can cancel it.
     */
    private fun loadPdf(url: String) {
        Toast.makeText(
            this,
            getString(R.string.progress_fetching_something, TextFormatter.format(fileNameFromUrl(url))),
            Toast.LENGTH_SHORT
        )
            .show()

        disposables +=
            Single.fromCallable { downloadPdf(url) }
                .map { saveToTempFile(it) }
                .compose(rxUtils.retrySingle())
                .compose(rxUtils.showProgressSingle(loadingState))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ openPdf(it) }, { handleFetchError(it) })
    }

    private fun showError(e: Throwable) {
        e.printStackTrace()
        // An exception without a message falls back to the generic error text.
        val message = e.message ?: getString(R.string.error_abstract)
        val errorModal =
            CustomDialog.newInstance(DialogType.DIALOG_REST_ERROR, message)
        // Dismissing the error closes the viewer, since there is nothing to show.
        errorModal.setButtonOneListener { onErrorDismissed() }
        errorModal.show(
            supportFragmentManager,
            "CustomDialog: Error"
        )
    }

    private fun showPdf(file: File) {
        // On success the renderer takes ownership of this descriptor and closes it when the
        // renderer is closed.
        val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        pdfRenderer = try {
            PdfRenderer(fileDescriptor)
        } catch (e: Exception) {
            // A file it cannot open as a PDF (invalid or locked) leaves the descriptor to close here.
            fileDescriptor.close()
            showError(e)
            return
        }.also {
            // The adapter is attached only when the renderer opened, so a failed file leaves the
            // pager empty.
            binding.pdfContentViewpager.adapter = PdfPagerAdapter(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)

        val uri = intent.getStringExtra("pdf_uri")
        // Without a URL there is nothing to load, so the screen ends before any styling or
        // download.
        if (uri == null || uri.isBlank()) {
            finish()
            return
        }

        uiDecorator.apply {
            applyStatusBarStyle(this@PDFViewerActivity)
            window.setBackgroundDrawable(ColorDrawable(backgroundColor))
            applyAppBarStyle(binding.appBar)
            applyPageIndicatorStyle(binding.viewPagerIndicator)
        }

        // Keeps three pages on each side alive, so up to seven rendered page bitmaps can exist at
        // once.
        binding.pdfContentViewpager.setOffscreenPageLimit(3)

        // Progress bar visibility follows every `loadingState` value, delivered on the main
        // thread.
        disposables +=
            loadingState.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { updateProgress(it) }
                )

        loadPdf(uri)
    }

    override fun onDestroy() {
        super.onDestroy()
        // stop pending downloads and loading updates before releasing the renderer
        disposables.clear()
        // The renderer is null if loading failed or never finished.
        pdfRenderer?.close()
        val adapter = binding.pdfContentViewpager.adapter
        // The adapter is absent when no PDF was opened, so there are no bitmaps to recycle.
        if (adapter is PdfPagerAdapter) {
            adapter.recycleBitmaps()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes the viewer.
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The downloaded body is written through `ImageFileCache` under the name `temp` with extension
     * `pdf`.
     */
    private fun saveToTempFile(body: ResponseBody): File {
        return ImageFileCache.instance.saveBodyToFile(
            this,
            body,
            "temp",
            "pdf"
        )
    }

    private fun openPdf(file: File) {
        showPdf(file)
    }

    private fun handleFetchError(throwable: Throwable) {
        showError(throwable)
    }

    private fun updateProgress(visible: Boolean) {
        binding.progressBar.setVisible(visible)
    }

    private fun onErrorDismissed() {
        finish()
    }

    private fun fileNameFromUrl(url: String): String {
        // Takes everything after the last slash: `docs/a/lease.pdf` gives `lease.pdf`. With no
        // slash, `lastIndexOf` returns -1, so the whole string is kept. A query part stays
        // attached to the name.
        return url.substring(url.lastIndexOf('/') + 1)
    }
}
