/*
 * Passes CameraX analysis frames to an ML Kit barcode scanner and gives each detected list to the
 * listener. Each frame is wrapped with its rotation so the scanner reads it upright. The
 * ImageProxy is closed only after the asynchronous scan finishes, on success or failure.
 */
package com.galrelin.deskdragon.utils

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

class QrCodeAnalyzer(private val listener: (List<Barcode>) -> Unit) : ImageAnalysis.Analyzer {

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        Logger.log("Image will be analysed")
        imageProxy.image?.let { image ->
            val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
            // A client built without options looks for every barcode format, not only QR.
            val scanner = BarcodeScanning.getClient()
            scanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    listener(barcodes)
                    // Closing here, not after process(), keeps the buffer alive while ML Kit reads
                    // it. CameraX waits for this close before handing over another frame.
                    imageProxy.close()
                }
                .addOnFailureListener {
                    Logger.log(it.localizedMessage)
                    imageProxy.close()
                }
        }
    }
}
