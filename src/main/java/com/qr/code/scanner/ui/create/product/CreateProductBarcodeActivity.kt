/*
 * Shows a list of product barcode formats and opens ProductBarcodeDetailsActivity for whichever
 * one is tapped, passing that format as a string extra. Each layout's click listener maps to
 * exactly one ProductType constant, and the back icon just closes the screen.
 */
package com.qr.code.scanner.ui.create.product

import android.content.Intent
import com.qr.code.scanner.databinding.ActivityCreateProductBarcodeBinding
import com.qr.code.scanner.ui.base.BaseActivity

class CreateProductBarcodeActivity :
    BaseActivity<ActivityCreateProductBarcodeBinding>(ActivityCreateProductBarcodeBinding::inflate) {

    /**
     * Left empty, so everything this screen does comes from the listeners set in setListeners.
     */
    override fun initUi() {

    }

    override fun setListeners() {
        binding.ivBack.setOnClickListener {
            this.finish()
        }
        binding.layoutEan13.setOnClickListener {
            openDetailActivity(ProductType.EAN_13)
        }
        binding.layoutEan8.setOnClickListener {
            openDetailActivity(ProductType.EAN_8)
        }
        binding.layoutUpcA.setOnClickListener {
            openDetailActivity(ProductType.UPC_A)
        }
        binding.layoutUpcE.setOnClickListener {
            openDetailActivity(ProductType.UPC_E)
        }
        binding.layoutCode128.setOnClickListener {
            openDetailActivity(ProductType.CODE_128)
        }
        binding.layoutCode93.setOnClickListener {
            openDetailActivity(ProductType.CODE_93)
        }
        binding.layoutCode39.setOnClickListener {
            openDetailActivity(ProductType.CODE_39)
        }
        binding.layoutCodeBar.setOnClickListener {
            openDetailActivity(ProductType.CODE_BAR)
        }
        binding.layoutItf.setOnClickListener {
            openDetailActivity(ProductType.ITF)
        }
    }

    /**
     * The receiver must read the "type" extra and turn it back into a ProductType, so the key and
     * the string from toString() have to match what that activity expects.
     */
    private fun openDetailActivity(productType: ProductType) {
        val detailIntent = Intent(activity, ProductBarcodeDetailsActivity::class.java)
        detailIntent.putExtra("type", productType.toString())
        startActivity(detailIntent)
    }

}
