/*
 * Compose UI for the sensor feature introduction. The top level shows a header with a logo and a
 * close button above a horizontal pager. Each pager page shows the brand and model, an image, a
 * title and a description. Only the header's close button uses the onCloseClicked callback. Test
 * tags on each element let UI tests find them.
 */
package fi.velvotro.polarflow.view.dialog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.models.device.spec.SensorFeatureIntroductionData
import fi.velvotro.polarflow.models.device.spec.SensorFeatureIntroductionPageData
import fi.velvotro.polarflow.view.composables.HorizontalDialogPager

/**
 * Maps each pageData entry to its own page, so the page count equals pageData's size; with an
 * empty list the pager gets no pages. The brand and model are repeated on every page.
 */
@ExperimentalFoundationApi
@Composable
fun SensorFeatureIntroductionDialog(
    featureIntroductionData: SensorFeatureIntroductionData,
    onCloseClicked: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Header(onCloseClicked)
        HorizontalDialogPager(
            activeIndicatorColor = PolarColors.pagerActive(),
            inactiveIndicatorColor = PolarColors.pagerInactive(),
            backgroundColor = PolarColors.pagerBackground(),
            pages = featureIntroductionData.pageData.map {
                // Each lambda captures its own entry, so page i renders pageData[i].
                @Composable {
                    ContentPage(
                        brandName = featureIntroductionData.brandName,
                        modelName = featureIntroductionData.modelName,
                        pageData = it
                    )
                }
            }
        )
    }
}

@Composable
private fun ContentPage(
    brandName: String,
    modelName: String,
    pageData: SensorFeatureIntroductionPageData
) {
    // verticalScroll comes before padding, so the 14 dp padding sits inside the scrollable content
    // and moves with it; a long description scrolls inside its page.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(14.dp)
            .testTag("featureContentPage")
    ) {
        Text(
            text = brandName,
            modifier = Modifier.testTag("brandName"),
            color = PolarColors.textColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = modelName,
            modifier = Modifier.testTag("modelName"),
            color = PolarColors.textColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // imageResource is a drawable resource id. The null content description marks the image as
        // decorative for accessibility.
        Image(
            painter = painterResource(id = pageData.imageResource),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 30.dp)
                .testTag("featureImage"),
            alignment = Alignment.Center
        )
        // titleResource and descriptionResource are string resource ids resolved during
        // composition.
        Text(
            text = stringResource(id = pageData.titleResource),
            modifier = Modifier
                .padding(top = 10.dp)
                .testTag("featureTitle"),
            color = PolarColors.textColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // 14 sp with normal weight sets the description apart from the 18 sp bold lines above it.
        Text(
            text = stringResource(id = pageData.descriptionResource),
            modifier = Modifier
                .padding(top = 10.dp)
                .testTag("featureDescription"),
            color = PolarColors.textColor(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun Header(onCloseClicked: () -> Unit) {
    // Two full-width boxes are layered in this Box, so the logo stays centered whether or not the
    // close button takes space at the end.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.surface)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The 17 dp vertical padding around the logo sets the header's height.
            Image(
                painter = painterResource(id = R.drawable.ic_polar_logo_and_type),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 17.dp)
                    .testTag("polarLogo"),
                alignment = Alignment.Center
            )
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Aligned to the end by the enclosing box; wrapContentSize keeps the button only as
            // large as its icon.
            IconButton(
                modifier = Modifier
                    .wrapContentSize()
                    .testTag("closeButton"),
                onClick = onCloseClicked
            ) {
                // The icon's content description is an empty string.
                Icon(Icons.Filled.Close, "")
            }
        }
    }
}
