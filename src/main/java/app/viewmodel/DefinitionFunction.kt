package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.factory.KoinViewModelFactory
import kotlin.reflect.KClass

typealias ResolutionScope = org.koin.core.scope.Scope

/** Koin's view-model factory for [vmClass] in [scope]; [parameters] gives the definition's argument. */
class DefinitionFunction(vmClass: KClass<out ViewModel>, scope: ResolutionScope, parameters: (() -> Any?)?) :
    ViewModelProvider.Factory by KoinViewModelFactory(vmClass, scope, null, parameters?.let { { parametersOf(it()) } })
