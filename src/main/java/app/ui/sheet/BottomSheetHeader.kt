package app.ui.sheet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/** The header shown at the top of the app's bottom sheets: Material's drag handle. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetHeader() = BottomSheetDefaults.DragHandle()
