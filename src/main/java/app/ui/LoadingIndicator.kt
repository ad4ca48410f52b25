package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.compose2.AppDimens

/** The row at the end of a list that is still loading. */
@Composable
fun LoadingIndicator(color2: Color) {
    Box(Modifier.fillMaxWidth().padding(AppDimens.verticalPadding), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = color2)
    }
}

@Composable
fun getStringRes(resId: Int): String = stringResource(resId)
