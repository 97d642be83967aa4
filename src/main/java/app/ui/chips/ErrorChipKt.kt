/*
 * Draws a full-width, error-coloured button at most 20 dp tall that holds an error icon beside a
 * centred message. Its clicks do nothing. It becomes fully transparent whenever the message is
 * empty.
 */
package app.ui.chips

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.appFontFamily
import com.galrelin.deskdragon.R

@Composable
fun ErrorChip(displayError: String) {
	// Clicks are routed to EmptyAction, so pressing the chip has no effect.
	Button(
		onClick = EmptyAction,
		colors = ButtonDefaults.buttonColors(
			backgroundColor = MaterialTheme.colors.error
		),
		contentPadding = PaddingValues(
			vertical = 4.dp,
			horizontal = 0.dp
		),
		modifier = Modifier
			.fillMaxWidth()
			.heightIn(max = 20.dp)
			// Invisible while there is no error to show
			.alpha(
				alpha = if (displayError.isEmpty()) {
					// Alpha 0 only hides the drawing: the chip keeps its layout space, so the
					// content around it does not shift when an error appears or clears.
					0.0f
				} else {
					1.0f
				}
			)
	) {
		// The icon and the text sit 8 dp apart and are centred vertically in the row.
		Row(
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.spacedBy(
				space = 8.dp
			)
		) {
			Image(
				painter = painterResource(R.drawable.ic_validation_error),
				contentDescription = "Error"
			)
			// The message takes 88% of the width offered to it, with 8 dp of padding at its end.
			Text(
				text = displayError,
				modifier = Modifier
					.padding(
						end = 8.dp
					)
					.fillMaxWidth(fraction = 0.88f),
				color = MaterialTheme.colors.onError,
				fontFamily = appFontFamily,
				textAlign = TextAlign.Center
			)
		}
	}
}
