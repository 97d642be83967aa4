/*
 * Shows a back-camera preview and scans its frames for QR codes, passing each newly seen value to
 * CheckInViewModel. onViewCreated sets up observers, creates the single analysis thread, then
 * requests the camera provider; once the provider is ready, bindCamera attaches the preview and
 * the analysis to the fragment's lifecycle on the main thread. The view model's QR value flows
 * back into the title view, and its error messages open alert dialogs.
 */
package com.galrelin.deskdragon.ui.checkIn

import android.os.Bundle
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.mlkit.vision.barcode.common.Barcode
import base.BaseFragment
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.utils.QrCodeAnalyzer
import com.galrelin.deskdragon.utils.simpleAlert
import com.google.common.util.concurrent.ListenableFuture
import app.databinding.CheckInBinding
import com.galrelin.deskdragon.utils.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CheckInFragment : BaseFragment<CheckInBinding>() {
    override val layoutId = R.layout.fragment_check_in

    private val viewModel by viewModels<CheckInViewModel>()

    private lateinit var cameraExecutor: ExecutorService

    companion object{
        /**
         * Static, so it takes the fragment explicitly. It reads the fragment's executor and view
         * model, so it must only run after onViewCreated has set cameraExecutor.
         */
        private fun bindCamera(
            cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
            fragment: CheckInFragment,
            binding: CheckInBinding,
        ) {
            // Called from the future's listener, so the provider is already resolved and get
            // returns without waiting. If obtaining the provider failed, get throws here, outside
            // the try below.
            val cameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder()
                .build()
                .also {
                    it.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                }

            // ImageAnalysis
            val imageAnalyzer = ImageAnalysis.Builder()
                .build()
                .also {
                    it.setAnalyzer(
                        fragment.cameraExecutor,
                        QrCodeAnalyzer { list: List<Barcode> ->
                            for (barcode: Barcode in list) {
                                val oldCode = fragment.viewModel.getQrValue().value

                                // Only a value different from the last stored one is sent, so a
                                // code held in view across frames is submitted once. For example,
                                // scanning A, A, B, A submits A, B, A, since only the latest value
                                // is compared.
                                if (oldCode != barcode.displayValue) {
                                    Logger.log("QR Code found: %s", barcode.displayValue)

                                    fragment.viewModel.submitQr(
                                        barcode.displayValue ?: ""
                                    )
                                }
                            }
                        }
                    )
                }

            // Use the default back camera
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // unbindAll drops use cases bound by an earlier view of this fragment, so they are not
            // left bound alongside the new preview and analyzer.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    fragment,
                    cameraSelector,
                    preview,
                    imageAnalyzer,
                )

            } catch (exc: java.lang.Exception) {
                // A binding failure is only printed, and the user sees no dialog for it.
                exc.printStackTrace()
            }
        }
    }

    private fun startCamera(binding: CheckInBinding) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main executor, as CameraX requires bindToLifecycle to be called
        // on the main thread.
        cameraProviderFuture.addListener(
            {
                bindCamera(cameraProviderFuture, this, binding)
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun observeData(binding: CheckInBinding) {
        viewModel.getErrorMessage().observe(viewLifecycleOwner) {
            // simpleAlert may return null, so a dialog is shown only when one was built.
            val dialog = simpleAlert(context, it)
            dialog?.show()
        }

        viewModel.getQrValue().observe(viewLifecycleOwner) {
            binding.titleView.text = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's data binding reads the view model, and the lifecycle owner lets its
        // LiveData expressions update.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        observeData(binding)

        // Created before startCamera because bindCamera reads this lateinit field when it builds
        // the analyzer.
        cameraExecutor = Executors.newSingleThreadExecutor()

        startCamera(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each new view makes its own analysis thread, so this view's thread ends with it.
        cameraExecutor.shutdown()
    }
}
