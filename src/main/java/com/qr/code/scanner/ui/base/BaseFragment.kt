/*
 * Gives each fragment a view binding made by the inflate function passed to the constructor, and
 * holds it only while the fragment's view exists. Once the view is created, it calls the subclass
 * hooks initUi and then setListeners. After that it may hook onBackCallBack to the activity's back
 * dispatcher, but only if a subclass has assigned it by then. Other members reach the host
 * activity, and shared preferences come from it, so the host must be a BaseActivity.
 */
package com.qr.code.scanner.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.qr.code.scanner.ui.scan.ScanFragment
import com.qr.code.scanner.utils.sharedPrefs.StoreUserData
import com.qr.code.scanner.ui.main.SplashActivity

typealias FragmentInflate<T> = (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> T
abstract class BaseFragment<out V : ViewBinding>(val inflateMethod: FragmentInflate<V>) : Fragment() {
    protected val binding: V get() = _binding as V
    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: V? = null
    protected val hostActivity: FragmentActivity get() = requireActivity()
    /**
     * The cast throws ClassCastException when the host activity is not a BaseActivity, and
     * sharedPrefs fails the same way.
     */
    protected val baseActivity: BaseActivity<*> get() = requireActivity() as BaseActivity<*>
    protected val sharedPrefs: StoreUserData get() = baseActivity.sharedPrefs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = inflateMethod(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        setListeners()
        // The back callback is only registered on screens other than splash and scan ones
        if(this::class != SplashActivity::class  && this::class != ScanFragment::class)
            // This skips every fragment whose class simple name contains "Scan", not only
            // ScanFragment.
            if(!this::class.simpleName!!.contains("Scan"))
              // A callback is registered only if initUi or setListeners has already assigned
              // onBackCallBack. Tying it to viewLifecycleOwner removes it again when the view is
              // destroyed.
              if(::onBackCallBack.isInitialized){
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackCallBack)
            }
    }

    abstract fun initUi()
    lateinit var onBackCallBack: OnBackPressedCallback
    abstract fun setListeners()
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops a fragment kept on the back stack from holding on to its old
        // view hierarchy.
        _binding = null
    }

}
