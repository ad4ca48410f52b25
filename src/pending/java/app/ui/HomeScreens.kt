package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.builtins.Builtins
import app.descriptors.ClassDescriptorHolder
import app.descriptors.KotlinClassifierClass
import app.inlining.InlineClasses
import app.names.ClassifierNames
import app.scan.ConnectState
import app.scan.FeatureViewModel
import app.toolbar.ActionButton
import app.toolbar.unwrap
import app.types.Deal
import org.koin.androidx.compose.koinViewModel

object HomeScreens {

    @Composable
    fun HomeScreen() {
        val viewModel: FeatureViewModel = koinViewModel()

        // Each new connection state emitted by the flow triggers a recomposition with the fresh
        // value.
        val uiState: ConnectState by viewModel.checkConnection.collectAsState()

        // The callback runs on every resume, not just on first composition.
        ScreenAccessor.OnResumeEffect(onResume = viewModel::onResume)

        HomeContent(
            uiState,
            viewModel::onGoBack,
            viewModel::onOpenSettings
        )
    }

    fun isInlineClassType(deal: Deal): Boolean {
        var result = false
        val classifierDescriptor = deal.typeConstructor().classifier()
        // The classifier counts only if it is inline and its fully qualified name is not Unit.
        if (classifierDescriptor != null && InlineClasses.isInline(classifierDescriptor) &&
            ClassifierNames.fqName(classifierDescriptor as KotlinClassifierClass) != Builtins.unit
        ) {
            result = true
        } else {
            // Otherwise the classifier is unwrapped and checked again. Recursion ends when the
            // classifier is not a ClassDescriptorHolder.
            val otherDescriptor = deal.typeConstructor().classifier()
            val classifier = if (otherDescriptor is ClassDescriptorHolder) otherDescriptor else null
            if ((classifier != null) && isInlineClassType(classifier.unwrap())) {
                result = true
            }
        }
        return result
    }

    @Composable
    fun HomeContent(
        uiState: ConnectState,
        onGoBack: () -> Unit,
        onOpenSettings: () -> Unit
    ) {
        ActionButton(
            icon = 2131886700,
            action = { onGoBack() },
            content = {
                HomeBody(uiState, onOpenSettings)
            }
        )
    }
}
