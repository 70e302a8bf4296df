package app.scanner

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import app.camera.CenteredBounds
import app.camera.FrameConsumer
import app.camera.ImageAnalyzer
import app.ledger.transport.ConnectLambda
import app.nav.BaseScreenController
import app.nav.DismissAnimation
import app.wallet.ui4.WidgetFactory
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import layout.ConstraintParams
import localization.Strings
import logging.LogCategory
import logging.Logger2

/**
 * The QR scanner of the home's Scan QR: the camera's preview with the overlay that follows the code found. The
 * camera (CameraX; the process's provider from WidgetFactory kind 9) hands each frame to [analyze], which passes
 * it through the image analyzer (app/camera: ImageAnalyzer, AnalyzeImageTask) to [accept] and ML Kit's barcode
 * scanner; the codes go to the overlay (ConnectLambda kinds 14 and 15), and the first one that it selects closes
 * the scanner and goes to [onScanned] (HomeActionHandler kind 5).
 */
class ScannerScreen(context: Context, private val onScanned: Function1<String, *>) : BaseScreenController(context),
    ImageAnalysis.Analyzer, FrameConsumer, ScannerDelegate {

    override val screenName: String get() = "Scan QR"

    private val previewView = PreviewView(context)
    private val overlay = ScannerOverlayView(context, previewView).also { it.delegate = this }
    private val analyzerState = CenteredBounds().apply { attached = true }
    private val scanner = BarcodeScanning.getClient()
    private val mainExecutor = ContextCompat.getMainExecutor(context)
    private var scanned = false
    private var unbindCamera: () -> Unit = {}

    override fun onPreCreate() {
        val size = ViewGroup.LayoutParams.MATCH_PARENT
        container.addView(previewView, ConstraintParams(size, size))
        container.addView(overlay, ConstraintParams(size, size))
        setTitle(Strings.localized("Scan QR"))
        @Suppress("UNCHECKED_CAST")
        val provider = WidgetFactory(context, 9).invoke() as ListenableFuture<ProcessCameraProvider>
        provider.addListener({ bindCamera(provider) }, mainExecutor)
    }

    /**
     * Binds the preview and the analysis of the frames to the window, until the screen's end ([onDestroy]) unbinds
     * them; without a camera the preview stays dark.
     */
    private fun bindCamera(provider: ListenableFuture<ProcessCameraProvider>) {
        val owner = activity ?: return
        try {
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
            val analysis = ImageAnalysis.Builder().build().also { it.setAnalyzer(mainExecutor, this) }
            provider.get().bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            unbindCamera = { provider.get().unbind(preview, analysis) }
        } catch (e: Exception) {
            Logger2.log(LogCategory.AIR_APPLICATION, "Scan QR: no camera: $e")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindCamera()
        scanner.close()
    }

    override fun analyze(image: ImageProxy) {
        CallbackToFutureAdapter.getFuture(ImageAnalyzer(analyzerState, mainExecutor, image, Matrix(), image, Rect(), this))
    }

    override fun accept(frame: ImageProxy) {
        val input = InputImage.fromMediaImage(frame.image!!, frame.imageInfo.rotationDegrees)
        scanner.process(input)
            .addOnSuccessListener { codes ->
                ConnectLambda(14, ConnectLambda(15, overlay, input), null).invoke(codes)
                if (overlay.selection.checked) onCodeScanned(overlay.selectedCode)
            }
            .addOnCompleteListener { frame.close() }
    }

    /** The code selected: the scanner closes, then its text goes on. */
    override fun onCodeScanned(code: String) {
        if (scanned) return
        scanned = true
        val activity = activity ?: return
        activity.dismissTopNavigation(DismissAnimation.DEFAULT, true) { onScanned.invoke(code) }
    }
}
