/*
 * Draws a full-width button at most 20 dp tall in the theme's soft primary colour. It shows a
 * medium-weight 16 sp label and, when an icon resource is given, that icon after the label. Clicks
 * go straight to the caller's action.
 */
package app.ui.chips

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.appFontFamily
import app.theme.onPrimarySoft
import app.theme.primarySoft

@Composable
fun PrimarySoftChip(
	clickAction: () -> Unit,
	text: String,
	@DrawableRes icon: Int? = null
) {
	Button(
		onClick = clickAction,
		colors = ButtonDefaults.buttonColors(
			backgroundColor = MaterialTheme.colors.primarySoft
		),
		contentPadding = PaddingValues(
			vertical = 4.dp,
			horizontal = 0.dp
		),
		modifier = Modifier
			.fillMaxWidth()
			.heightIn(max = 20.dp)
	) {
		// The 8 dp end padding separates the label from any icon that follows it.
		Text(
			text = text,
			modifier = Modifier
				.padding(
					end = 8.dp
				),
			textAlign = TextAlign.Center,
			fontWeight = FontWeight.Medium,
			fontSize = 16.sp,
			fontFamily = appFontFamily,
			color = MaterialTheme.colors.onPrimarySoft
		)
		if (icon != null) {
			// The label doubles as the icon's content description, so accessibility services read
			// the same text for both.
			Image(
				painter = painterResource(icon),
				contentDescription = text
			)
		}
	}
}
