/*
 * Lets screen fragments inflate their layout through data binding while taking part in Hilt
 * injection. onAttach builds a context wrapper tied to the fragment's component, and getContext
 * and onGetLayoutInflater hand that wrapper out. View models are built through Hilt's default
 * factories. The binding's lifecycle owner is the view lifecycle, so LiveData bound in the layout
 * stops updating once the view is destroyed.
 */
package base

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the screen fragments: inflates [layoutId] into a data binding [binding] and joins the
 * fragment to the Hilt component of its activity, so that `by viewModels()` builds view models
 * through the component's view-model map.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment(), GeneratedComponentManager<Any> {
    @get:LayoutRes
    abstract val layoutId: Int

    /** The binding of [layoutId]; set in onCreateView, so usable from onViewCreated on. */
    lateinit var binding: B

    private var contextWrapper: ContextWrapper? = null
    private var disableGetContextFix = false
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so super.getContext() is no longer null when the wrapper is
        // built.
        initContext()
    }

    /** The Hilt context wrapper once attached; null while detached unless the get-context fix is off. */
    override fun getContext(): Context? =
        if (super.getContext() == null && !disableGetContextFix) null else { initContext(); contextWrapper }

    private fun initContext() {
        // The wrapper and the flag are set only once per instance, so later calls from getContext
        // return the same wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // The clone's context is the component wrapper, so views inflated through it can obtain
        // injections from the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
