package com.pelmelin.core.animations.uikit.images

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import com.pelmelin.core.animations.uikit.ReadIDAnimationDefaults
import com.pelmelin.core.animations.uikit.StylizedTextLine
import com.pelmelin.core.animations.uikit.utils.scaleByAspectRatio
import com.smart_id.R
import unnamed.BigTextStyleInformation
import unnamed.FlutterLocalNotificationsPlugin1
import unnamed.FunctionsForMapWithDefault
import unnamed.JFunction2
import unnamed.Java8Compatibility
import unnamed.MessagingStyleInformation
import unnamed.MrzDocumentType
import unnamed.NotificationChannelAction
import unnamed.PredicatesObjectPredicate
import unnamed.SoundSource
import unnamed.VectorDrawableCompatVGroup
import unnamed.accept
import unnamed.activity
import unnamed.addRearDisplayPresentationStatusListener
import unnamed.breakingWhitespace
import unnamed.constant
import unnamed.createNotificationChannel
import unnamed.gcFragments
import unnamed.getCodabarMinCodeLength
import unnamed.getCodabarMinConsistentLines
import unnamed.getInputTensorIndex
import unnamed.getMinimumDetectedDimension
import unnamed.hasNotificationPolicyAccess
import unnamed.itemForViewHolder
import unnamed.onDeviceStateChanged
import unnamed.onPageCommitVisible
import unnamed.onWindowLayoutChanged
import unnamed.pattern
import unnamed.restoreState
import unnamed.setChipStrokeWidthResource
import unnamed.setCloseIconEndPaddingResource
import unnamed.setErrorShown
import unnamed.setLayoutDirection
import unnamed.setMinEms
import unnamed.setStrokeWidth
import unnamed.showErrorDialogFragment
import unnamed.sneakyThrow
import unnamed.startRearDisplaySession

fun CNISBackIdentityCard(
    width: Float,
    modifier: getCodabarMinCodeLength?,
    composer: MessagingStyleInformation,
    changed: Int,
    defaults: Int,
) {
    // The constant is this function's group key, and each composable here uses its own.
    val restartComposer = composer.startRestartGroup(1043614445)
    // Width is compared only when the caller left its slot empty. 4 marks it changed and 2
    // unchanged.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(width)) 4 else 2) or changed
    } else {
        changed
    }
    // The modifier is the second parameter, so its default bit is 2 and its slot is bits 4-6.
    val modifierDefault = defaults and 2
    var cardModifier = modifier
    if (modifierDefault != 0) {
        // A defaulted modifier is marked 0x30 (static), so it is never compared and never forces
        // recomposition.
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 32 else 16)
    }
    // Skips only when bit 0 (forced) is clear and both slots hold their "same" bit. 0x13 keeps
    // bits 0, 1 and 4, and 18 is bits 1 and 4. Example: unchanged width with a defaulted modifier
    // gives dirty 0x32, and 0x32 and 0x13 = 18, so the group is skipped. A changed width gives
    // 0x34, which masks to 0x10, so the group recomposes.
    if ((dirty and 0x13) == 18 && restartComposer.getSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            cardModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        }
        // Height is width × 0.7047619, so a width of 105 gives 74. This Float is passed on as the
        // content height.
        val height = PredicatesObjectPredicate.toDp(0.7047619f * width)
        // Kept in a val because cnisBackContent reuses the same radius for the bottom corners of
        // the MRZ band.
        val cornerRadius = ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(width)
        val shape = createNotificationChannel.roundedCornerShape(cornerRadius)
        val sizedModifier = onWindowLayoutChanged.size(cardModifier, width, height)
        val context: Context = restartComposer.consume(LocalContext)
        // The 0L content color and the null alignment are placeholders, and defaults 24 has
        // IdentityCardSurface resolve both. 196608 marks the content lambda static.
        IdentityCardSurface(
            shape,
            sizedModifier,
            breakingWhitespace.INSTANCE.getColor(context, R.color.readid_cnis_identity_card_color),
            0L,
            null,
            getInputTensorIndex.composableLambda(
                -83173224,
                { scope: restoreState, contentComposer: MessagingStyleInformation, contentChanged: Int ->
                    cnisBackContent(height, width, cornerRadius, scope, contentComposer, contentChanged)
                },
                restartComposer,
            ),
            restartComposer,
            196608,
            24,
        )
    }
    // The restart calls this function again with the same arguments. "changed or 1" sets the
    // forced bit, and updateChangedFlags turns "different" slots into "same".
    restartComposer.endRestartGroup()?.updateScope { scopeComposer: MessagingStyleInformation, _: Int ->
        CNISBackIdentityCard(width, cardModifier, scopeComposer, updateChangedFlags(changed or 1), defaults)
    }
}

fun CNISFrontIdentityCard(
    width: Float,
    modifier: getCodabarMinCodeLength?,
    composer: MessagingStyleInformation,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.startRestartGroup(-246777463)
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(width)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var cardModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && restartComposer.getSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            cardModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        }
        val height = PredicatesObjectPredicate.toDp(0.7047619f * width)
        val shape = createNotificationChannel.roundedCornerShape(
            ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(width)
        )
        val sizedModifier = onWindowLayoutChanged.size(cardModifier, width, height)
        val context: Context = restartComposer.consume(LocalContext)
        IdentityCardSurface(
            shape,
            sizedModifier,
            breakingWhitespace.INSTANCE.getColor(context, R.color.readid_cnis_identity_card_color),
            0L,
            null,
            getInputTensorIndex.composableLambda(
                -817456834,
                { scope: restoreState, contentComposer: MessagingStyleInformation, contentChanged: Int ->
                    cnisFrontContent(height, width, scope, contentComposer, contentChanged)
                },
                restartComposer,
            ),
            restartComposer,
            196608,
            24,
        )
    }
    restartComposer.endRestartGroup()?.updateScope { scopeComposer: MessagingStyleInformation, _: Int ->
        CNISFrontIdentityCard(width, cardModifier, scopeComposer, updateChangedFlags(changed or 1), defaults)
    }
}

fun TD1BackIdentityCard(
    modifier: getCodabarMinCodeLength?,
    width: Float,
    composer: MessagingStyleInformation,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.startRestartGroup(-489479417)
    // In the TD cards the modifier is the first parameter. Its default bit is 1, and when
    // defaulted it is marked 6 (static).
    val modifierDefault = defaults and 1
    var cardModifier = modifier
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (restartComposer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(width)) 32 else 16)
    }
    // Here the modifier is slot 0 and the width is slot 1, the reverse of the CNIS cards, yet the
    // same mask applies. A defaulted modifier (6) with unchanged width (16) gives 22, and 22 and
    // 0x13 = 18.
    if ((dirty and 0x13) == 18 && restartComposer.getSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            cardModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        }
        // Height is width × 0.6306075, so a width of 100 gives about 63.06.
        val height = PredicatesObjectPredicate.toDp(0.6306075f * width)
        // Both colors are 0L placeholders; defaults 28 has the surface take the shared card colors
        // from resources.
        IdentityCardSurface(
            createNotificationChannel.roundedCornerShape(ReadIDAnimationDefaults.getTD1IdentityCardCornerRadius(width)),
            onWindowLayoutChanged.size(cardModifier, width, height),
            0L,
            0L,
            null,
            getInputTensorIndex.composableLambda(
                1968024572,
                { scope: restoreState, contentComposer: MessagingStyleInformation, contentChanged: Int ->
                    td1BackContent(height, width, scope, contentComposer, contentChanged)
                },
                restartComposer,
            ),
            restartComposer,
            196608,
            28,
        )
    }
    restartComposer.endRestartGroup()?.updateScope { scopeComposer: MessagingStyleInformation, _: Int ->
        TD1BackIdentityCard(cardModifier, width, scopeComposer, updateChangedFlags(changed or 1), defaults)
    }
}

fun TD1FrontIdentityCard(
    modifier: getCodabarMinCodeLength?,
    width: Float,
    composer: MessagingStyleInformation,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.startRestartGroup(1068014467)
    val modifierDefault = defaults and 1
    var cardModifier = modifier
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (restartComposer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(width)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && restartComposer.getSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            cardModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        }
        val height = PredicatesObjectPredicate.toDp(0.6306075f * width)
        IdentityCardSurface(
            createNotificationChannel.roundedCornerShape(ReadIDAnimationDefaults.getTD1IdentityCardCornerRadius(width)),
            onWindowLayoutChanged.size(cardModifier, width, height),
            0L,
            0L,
            null,
            getInputTensorIndex.composableLambda(
                -58773202,
                { scope: restoreState, contentComposer: MessagingStyleInformation, contentChanged: Int ->
                    td1FrontContent(height, width, scope, contentComposer, contentChanged)
                },
                restartComposer,
            ),
            restartComposer,
            196608,
            28,
        )
    }
    restartComposer.endRestartGroup()?.updateScope { scopeComposer: MessagingStyleInformation, _: Int ->
        TD1FrontIdentityCard(cardModifier, width, scopeComposer, updateChangedFlags(changed or 1), defaults)
    }
}

fun TD2BackIdentityCard(
    modifier: getCodabarMinCodeLength?,
    width: Float,
    composer: MessagingStyleInformation,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.startRestartGroup(26041032)
    val modifierDefault = defaults and 1
    var cardModifier = modifier
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (restartComposer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(width)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && restartComposer.getSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            cardModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        }
        val height = PredicatesObjectPredicate.toDp(0.7047619f * width)
        IdentityCardSurface(
            createNotificationChannel.roundedCornerShape(ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(width)),
            onWindowLayoutChanged.size(cardModifier, width, height),
            0L,
            0L,
            null,
            getInputTensorIndex.composableLambda(
                -1811422275,
                { scope: restoreState, contentComposer: MessagingStyleInformation, contentChanged: Int ->
                    td2BackContent(width, height, scope, contentComposer, contentChanged)
                },
                restartComposer,
            ),
            restartComposer,
            196608,
            28,
        )
    }
    restartComposer.endRestartGroup()?.updateScope { scopeComposer: MessagingStyleInformation, _: Int ->
        TD2BackIdentityCard(cardModifier, width, scopeComposer, updateChangedFlags(changed or 1), defaults)
    }
}

fun TD2FrontIdentityCard(
    modifier: getCodabarMinCodeLength?,
    width: Float,
    composer: MessagingStyleInformation,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.startRestartGroup(-130720798)
    val modifierDefault = defaults and 1
    var cardModifier = modifier
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (restartComposer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(width)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && restartComposer.getSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            cardModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        }
        val height = PredicatesObjectPredicate.toDp(0.7047619f * width)
        IdentityCardSurface(
            createNotificationChannel.roundedCornerShape(ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(width)),
            onWindowLayoutChanged.size(cardModifier, width, height),
            0L,
            0L,
            null,
            getInputTensorIndex.composableLambda(
                -1257508467,
                { scope: restoreState, contentComposer: MessagingStyleInformation, contentChanged: Int ->
                    td2FrontContent(height, width, scope, contentComposer, contentChanged)
                },
                restartComposer,
            ),
            restartComposer,
            196608,
            28,
        )
    }
    restartComposer.endRestartGroup()?.updateScope { scopeComposer: MessagingStyleInformation, _: Int ->
        TD2FrontIdentityCard(cardModifier, width, scopeComposer, updateChangedFlags(changed or 1), defaults)
    }
}

/** Turns the caller's changed flags into the flags for recomposing the same call. */
private fun updateChangedFlags(flags: Int): Int {
    // Each parameter has a three-bit slot above bit 0. 0x12492492 picks the 2-bit ("same") of
    // every slot and 0x24924924 picks the 4-bit ("different"). The result turns "different" into
    // "same" and keeps "static" (both bits set), because on a restart the arguments are the values
    // already seen. Example: flags 5 (forced bit plus "different" in the first slot) becomes 3,
    // while 7 stays 7.
    val lowBits = 0x12492492 and flags
    val highBits = 0x24924924 and flags
    // 0xc9249249 keeps bit 0, the top bit of every slot and bits 30-31 as they were.
    return (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
}

/**
 * Creates or reuses a layout node and applies its measure policy, composition locals,
 * key hash and modifier. The caller closes the node with endNode().
 */
private fun startLayoutNode(
    composer: MessagingStyleInformation,
    modifier: getCodabarMinCodeLength?,
    measurePolicy: setMinEms,
) {
    val compositeKeyHash = BigTextStyleInformation.currentCompositeKeyHash(composer)
    val localMap = composer.getCurrentCompositionLocalMap()
    val materializedModifier = getCodabarMinConsistentLines.materializeModifier(composer, modifier)
    val factory = activity.RemoteActionCompatParcelizer.getConstructor()
    // The node is emitted only under an applier that is a SoundSource; any other applier goes
    // through invalidApplier first.
    if (composer.getApplier() !is SoundSource) {
        BigTextStyleInformation.invalidApplier()
    }
    // Each call must be closed by exactly one composer.endNode() in the caller. The content
    // functions nest these calls, so starts and ends have to pair up in order.
    composer.startReusableNode()
    // A fresh node is built from the factory only while inserting. On recomposition the existing
    // node is reused, and only the setters below run.
    if (composer.getInserting()) {
        composer.createNode(factory)
    } else {
        composer.useNode()
    }
    val updater = showErrorDialogFragment.updater(composer)
    showErrorDialogFragment.set(updater, measurePolicy, activity.RemoteActionCompatParcelizer.getSetMeasurePolicy())
    showErrorDialogFragment.set(updater, localMap, activity.RemoteActionCompatParcelizer.getSetResolvedCompositionLocals())
    val setCompositeKeyHash = activity.RemoteActionCompatParcelizer.getSetCompositeKeyHash()
    // The key hash is pushed only when inserting or when it differs from the remembered value. It
    // is remembered first, so the next pass compares against it.
    if (updater.getInserting() || updater.rememberedValue() != compositeKeyHash) {
        updater.updateRememberedValue(compositeKeyHash)
        updater.apply(compositeKeyHash, setCompositeKeyHash)
    }
    showErrorDialogFragment.set(updater, materializedModifier, activity.RemoteActionCompatParcelizer.getSetModifier())
}

private fun td2FrontContent(
    height: Float,
    width: Float,
    scope: restoreState,
    composer: MessagingStyleInformation,
    changed: Int,
) {
    if ((changed and 0x11) == 16 && composer.getSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val emptyModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        val fillModifier = onWindowLayoutChanged.fillMaxSize(emptyModifier)
        // 0.1 × height is both the header height and the top and bottom padding. With height 148,
        // padding is 14.8 on each side, leaving 118.4. Header 14.8 + body 59.2 + MRZ 29.6 = 103.6,
        // and spaceBetween spreads the remaining 14.8.
        val headerHeight = 0.1f * height
        val verticalPadding = PredicatesObjectPredicate.toDp(headerHeight)
        val cardModifier = addRearDisplayPresentationStatusListener.padding(
            fillModifier, PredicatesObjectPredicate.toDp(0.075f * width), verticalPadding,
        )
        startLayoutNode(
            composer,
            cardModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getStart(),
                composer, 6,
            ),
        )
        val headerModifier = onWindowLayoutChanged.height(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(headerHeight),
        )
        startLayoutNode(
            composer,
            headerModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getStart(),
                composer, 6,
            ),
        )
        StylizedTextLine(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(0.03f * height), 0L,
            composer, 6, 4,
        )
        StylizedTextLine(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier, 0.3f), PredicatesObjectPredicate.toDp(0.02f * height), 0L,
            composer, 6, 4,
        )
        composer.endNode()
        val bodyModifier = onWindowLayoutChanged.height(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(0.4f * height),
        )
        startLayoutNode(
            composer,
            bodyModifier,
            accept.rowMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getTop(),
                composer, 6,
            ),
        )
        // The photo and both text columns are each 0.25 × width. With 0.075 × width padding per
        // side they fill 0.75 of the 0.85 inner width, and spaceBetween spreads the rest.
        val photoWidth = 0.25f * width
        val columnWidth = PredicatesObjectPredicate.toDp(photoWidth)
        val lineSpacing = PredicatesObjectPredicate.toDp(0.06f * height)
        FlutterLocalNotificationsPlugin1.icon(
            DocumentFaceImage, null,
            scaleByAspectRatio(
                onWindowLayoutChanged.width(emptyModifier, PredicatesObjectPredicate.toDp(photoWidth)),
                DocumentFaceImage,
            ),
            0L, composer, 48, 8,
        )
        val firstColumnModifier = onWindowLayoutChanged.fillMaxHeight(
            onWindowLayoutChanged.width(emptyModifier, columnWidth)
        )
        startLayoutNode(
            composer,
            firstColumnModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.spacedBy(lineSpacing, getMinimumDetectedDimension.INotificationSideChannel.getCenterVertically()),
                getMinimumDetectedDimension.INotificationSideChannel.getStart(), composer, 0,
            ),
        )
        TD2TextLines(height, composer, 0)
        TD2TextLines(height, composer, 0)
        TD2TextLines(height, composer, 0)
        composer.endNode()
        val secondColumnModifier = onWindowLayoutChanged.fillMaxHeight(
            onWindowLayoutChanged.width(emptyModifier, columnWidth)
        )
        startLayoutNode(
            composer,
            secondColumnModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.spacedBy(lineSpacing, getMinimumDetectedDimension.INotificationSideChannel.getCenterVertically()),
                getMinimumDetectedDimension.INotificationSideChannel.getStart(), composer, 0,
            ),
        )
        TD2TextLines(height, composer, 0)
        TD2TextLines(height, composer, 0)
        TD2TextLines(height, composer, 0)
        composer.endNode()
        composer.endNode()
        val mrzModifier = onWindowLayoutChanged.height(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(0.2f * height),
        )
        val documentType = MrzDocumentType.TD2_IDENTITY_CARD
        // Font size follows the card height: 0.08 × 148 = 11.84 before conversion to sp.
        val fontSize = sneakyThrow.toSp(PredicatesObjectPredicate.toDp(0.08f * height))
        val fontWeight = Java8Compatibility.read.getFontWeight()
        val fontFamily = constant.fontFamily(FunctionsForMapWithDefault.font(R.font.readid_ocr_b))
        // 3072 sets bits 10-11, marking the document type slot static. Defaults 4 leaves the
        // arrangement, passed as null, to its default.
        TravelDocumentMrzText(
            mrzModifier, height, null, documentType,
            pattern(
                0L, fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null,
                null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null,
            ),
            composer, 3072, 4,
        )
        composer.endNode()
    }
}

private fun td1FrontContent(
    height: Float,
    width: Float,
    scope: restoreState,
    composer: MessagingStyleInformation,
    changed: Int,
) {
    if ((changed and 0x11) == 16 && composer.getSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val emptyModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        val fillModifier = onWindowLayoutChanged.fillMaxSize(emptyModifier)
        // rowHeight (0.1 × height) is the top and bottom padding and also the header and footer
        // height. Header 0.1 + body 0.5 + footer 0.1 = 0.7 of the height, inside the 0.8 left
        // after padding.
        val rowHeight = height * 0.1f
        val verticalPadding = PredicatesObjectPredicate.toDp(rowHeight)
        val cardModifier = addRearDisplayPresentationStatusListener.padding(
            fillModifier, PredicatesObjectPredicate.toDp(0.05f * width), verticalPadding,
        )
        startLayoutNode(
            composer,
            cardModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getStart(),
                composer, 6,
            ),
        )
        val headerModifier = onWindowLayoutChanged.height(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(rowHeight),
        )
        startLayoutNode(
            composer,
            headerModifier,
            accept.rowMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getTop(),
                composer, 6,
            ),
        )
        val rowScope = JFunction2.INSTANCE
        val fullHeightModifier = onWindowLayoutChanged.fillMaxHeight(emptyModifier)
        // The chip, the photo and the signature box all open their rows with photoWidth, so their
        // right edges line up. The second body column uses it too.
        val photoWidth = width * 0.25f
        val chipModifier = onWindowLayoutChanged.width(fullHeightModifier, PredicatesObjectPredicate.toDp(photoWidth))
        startLayoutNode(
            composer,
            chipModifier,
            accept.rowMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getTop(),
                composer, 6,
            ),
        )
        // weight gives the lines column whatever remains of the 0.25 × width chip after the 0.025
        // × width spacer and the NfcSymbol icon.
        val linesModifier = startRearDisplaySession.weight(rowScope, onWindowLayoutChanged.fillMaxHeight(emptyModifier))
        startLayoutNode(
            composer,
            linesModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getStart(),
                composer, 6,
            ),
        )
        val lineHeight = PredicatesObjectPredicate.toDp(0.015f * height)
        StylizedTextLine(onWindowLayoutChanged.fillMaxWidth(emptyModifier), lineHeight, 0L, composer, 6, 4)
        StylizedTextLine(onWindowLayoutChanged.fillMaxWidth(emptyModifier), lineHeight, 0L, composer, 6, 4)
        StylizedTextLine(onWindowLayoutChanged.fillMaxWidth(emptyModifier), lineHeight, 0L, composer, 6, 4)
        composer.endNode()
        onDeviceStateChanged.spacer(
            onWindowLayoutChanged.width(emptyModifier, PredicatesObjectPredicate.toDp(0.025f * width)), composer,
        )
        FlutterLocalNotificationsPlugin1.icon(
            NfcSymbol, null,
            scaleByAspectRatio(onWindowLayoutChanged.fillMaxHeight(emptyModifier), NfcSymbol),
            0L, composer, 48, 8,
        )
        composer.endNode()
        val titleHeightModifier = onWindowLayoutChanged.fillMaxHeight(emptyModifier)
        // Header: chip 0.25 + title 0.6 = 0.85 of the width, inside the 0.9 left by 0.05 side
        // padding. The footer reuses titleWidth and has the same sum.
        val titleWidth = width * 0.6f
        val titleModifier = onWindowLayoutChanged.width(titleHeightModifier, PredicatesObjectPredicate.toDp(titleWidth))
        startLayoutNode(
            composer,
            titleModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getStart(),
                composer, 6,
            ),
        )
        val titleLineModifier = onWindowLayoutChanged.fillMaxWidth(emptyModifier)
        // titleLineHeight also sizes the footer line, so both stay at 0.03 × height.
        val titleLineHeight = height * 0.03f
        StylizedTextLine(titleLineModifier, PredicatesObjectPredicate.toDp(titleLineHeight), 0L, composer, 6, 4)
        StylizedTextLine(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier, 0.5f), PredicatesObjectPredicate.toDp(0.02f * height), 0L,
            composer, 6, 4,
        )
        composer.endNode()
        composer.endNode()
        val bodyModifier = onWindowLayoutChanged.height(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(height * 0.5f),
        )
        startLayoutNode(
            composer,
            bodyModifier,
            accept.rowMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getTop(),
                composer, 6,
            ),
        )
        FlutterLocalNotificationsPlugin1.icon(
            DocumentFaceImage, null,
            scaleByAspectRatio(
                onWindowLayoutChanged.width(emptyModifier, PredicatesObjectPredicate.toDp(photoWidth)),
                DocumentFaceImage,
            ),
            0L, composer, 48, 8,
        )
        // Body widths: photo 0.25 + first column 0.3 + second column 0.25 = 0.8 of the width.
        val firstColumnModifier = onWindowLayoutChanged.width(
            onWindowLayoutChanged.fillMaxHeight(emptyModifier), PredicatesObjectPredicate.toDp(0.3f * width),
        )
        startLayoutNode(
            composer,
            firstColumnModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getStart(),
                composer, 6,
            ),
        )
        TD1TextLines(height, composer, 0)
        TD1TextLines(height, composer, 0)
        TD1TextLines(height, composer, 0)
        TD1TextLines(height, composer, 0)
        composer.endNode()
        val secondColumnModifier = onWindowLayoutChanged.width(
            onWindowLayoutChanged.fillMaxHeight(emptyModifier), PredicatesObjectPredicate.toDp(photoWidth),
        )
        startLayoutNode(
            composer,
            secondColumnModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getStart(),
                composer, 6,
            ),
        )
        TD1TextLines(height, composer, 0)
        FlutterLocalNotificationsPlugin1.icon(
            DocumentFaceImage, null,
            onWindowLayoutChanged.width(emptyModifier, PredicatesObjectPredicate.toDp(width * 0.1f)),
            setErrorShown.withAlpha(composer.consume(hasNotificationPolicyAccess.getLocalColors()).getOnSurface(), 0.4f),
            composer, 48, 0,
        )
        composer.endNode()
        composer.endNode()
        val footerModifier = onWindowLayoutChanged.height(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(rowHeight),
        )
        startLayoutNode(
            composer,
            footerModifier,
            accept.rowMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getTop(),
                composer, 6,
            ),
        )
        val signatureModifier = onWindowLayoutChanged.fillMaxHeight(
            onWindowLayoutChanged.width(emptyModifier, PredicatesObjectPredicate.toDp(photoWidth))
        )
        startLayoutNode(
            composer,
            signatureModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.getTop(), getMinimumDetectedDimension.INotificationSideChannel.getStart(), composer, 0,
            ),
        )
        val borderModifier = onWindowLayoutChanged.fillMaxSize(emptyModifier)
        // The border is 0.004 × width thick (0.4 for width 100), with a fixed toDp(4) corner
        // radius in the content color.
        val borderWidth = PredicatesObjectPredicate.toDp(0.004f * width)
        val context: Context = composer.consume(LocalContext)
        gcFragments.box(
            VectorDrawableCompatVGroup.border(
                borderModifier, borderWidth,
                breakingWhitespace.INSTANCE.getColor(context, R.color.readid_identity_card_content_color),
                createNotificationChannel.roundedCornerShape(PredicatesObjectPredicate.toDp(4.0f)),
            ),
            composer, 0,
        )
        composer.endNode()
        val footerTextModifier = onWindowLayoutChanged.fillMaxHeight(
            onWindowLayoutChanged.width(emptyModifier, PredicatesObjectPredicate.toDp(titleWidth))
        )
        startLayoutNode(
            composer,
            footerTextModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.getCenter(), getMinimumDetectedDimension.INotificationSideChannel.getStart(), composer, 6,
            ),
        )
        StylizedTextLine(
            onWindowLayoutChanged.width(emptyModifier, PredicatesObjectPredicate.toDp(0.15f * width)),
            PredicatesObjectPredicate.toDp(titleLineHeight),
            setErrorShown.withAlpha(composer.consume(hasNotificationPolicyAccess.getLocalColors()).getOnSurface(), 0.8f),
            composer, 0, 0,
        )
        composer.endNode()
        composer.endNode()
        composer.endNode()
    }
}

/**
 * The parameters are (width, height), reversed from the other content functions.
 * TD2BackIdentityCard passes them in this order, so keep both sides in step.
 */
private fun td2BackContent(
    width: Float,
    height: Float,
    scope: restoreState,
    composer: MessagingStyleInformation,
    changed: Int,
) {
    if ((changed and 0x11) == 16 && composer.getSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val emptyModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        // Padding is 0.16 × width on every side. The two 0.3 × width columns take 0.6 of the 0.68
        // × width left between.
        val cardModifier = addRearDisplayPresentationStatusListener.paddingAll(
            onWindowLayoutChanged.fillMaxSize(emptyModifier), PredicatesObjectPredicate.toDp(0.16f * width),
        )
        startLayoutNode(
            composer,
            cardModifier,
            accept.rowMeasurePolicy(
                itemForViewHolder.getSpaceBetween(),
                getMinimumDetectedDimension.INotificationSideChannel.getCenterVertically(), composer, 54,
            ),
        )
        // Spacing and text blocks scale with height, while the columns scale with width.
        val lineSpacing = PredicatesObjectPredicate.toDp(0.06f * height)
        val columnWidth = PredicatesObjectPredicate.toDp(width * 0.3f)
        val firstColumnModifier = onWindowLayoutChanged.width(emptyModifier, columnWidth)
        startLayoutNode(
            composer,
            firstColumnModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.spacedBy(lineSpacing), getMinimumDetectedDimension.INotificationSideChannel.getStart(),
                composer, 0,
            ),
        )
        TD2TextLines(height, composer, 0)
        TD2TextLines(height, composer, 0)
        TD2TextLines(height, composer, 0)
        composer.endNode()
        val secondColumnModifier = onWindowLayoutChanged.width(emptyModifier, columnWidth)
        startLayoutNode(
            composer,
            secondColumnModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.spacedBy(lineSpacing), getMinimumDetectedDimension.INotificationSideChannel.getStart(),
                composer, 0,
            ),
        )
        TD2TextLines(height, composer, 0)
        TD2TextLines(height, composer, 0)
        TD2TextLines(height, composer, 0)
        composer.endNode()
        composer.endNode()
    }
}

private fun td1BackContent(
    height: Float,
    width: Float,
    scope: restoreState,
    composer: MessagingStyleInformation,
    changed: Int,
) {
    if ((changed and 0x11) == 16 && composer.getSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val emptyModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        val fillModifier = onWindowLayoutChanged.fillMaxSize(emptyModifier)
        val verticalPadding = PredicatesObjectPredicate.toDp(0.1f * height)
        val cardModifier = addRearDisplayPresentationStatusListener.padding(
            fillModifier, PredicatesObjectPredicate.toDp(0.05f * width), verticalPadding,
        )
        // After 0.1 × height padding top and bottom, body 0.4 + MRZ 0.3 = 0.7 of the height, and
        // spaceBetween puts the remaining 0.1 between them.
        startLayoutNode(
            composer,
            cardModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getStart(),
                composer, 6,
            ),
        )
        val bodyModifier = onWindowLayoutChanged.height(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(height * 0.4f),
        )
        startLayoutNode(
            composer,
            bodyModifier,
            accept.rowMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getTop(),
                composer, 6,
            ),
        )
        val linesModifier = onWindowLayoutChanged.width(
            onWindowLayoutChanged.fillMaxHeight(emptyModifier), PredicatesObjectPredicate.toDp(width * 0.3f),
        )
        startLayoutNode(
            composer,
            linesModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.getSpaceBetween(), getMinimumDetectedDimension.INotificationSideChannel.getStart(),
                composer, 6,
            ),
        )
        TD1TextLines(height, composer, 0)
        TD1TextLines(height, composer, 0)
        TD1TextLines(height, composer, 0)
        composer.endNode()
        // Width budget: 0.3 + 0.4 = 0.7 of the 0.9 × width inner row.
        val shortLinesModifier = onWindowLayoutChanged.width(emptyModifier, PredicatesObjectPredicate.toDp(width * 0.4f))
        startLayoutNode(
            composer,
            shortLinesModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.spacedBy(PredicatesObjectPredicate.toDp(0.04f * height)),
                getMinimumDetectedDimension.INotificationSideChannel.getStart(), composer, 0,
            ),
        )
        val lineWidth = PredicatesObjectPredicate.toDp(0.2f * width)
        val lineHeight = PredicatesObjectPredicate.toDp(0.015f * height)
        StylizedTextLine(onWindowLayoutChanged.width(emptyModifier, lineWidth), lineHeight, 0L, composer, 0, 4)
        StylizedTextLine(onWindowLayoutChanged.width(emptyModifier, lineWidth), lineHeight, 0L, composer, 0, 4)
        composer.endNode()
        composer.endNode()
        val mrzModifier = onWindowLayoutChanged.height(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(height * 0.3f),
        )
        val mrzArrangement = itemForViewHolder.getSpaceBetween()
        val documentType = MrzDocumentType.TD1_IDENTITY_CARD
        val fontSize = sneakyThrow.toSp(PredicatesObjectPredicate.toDp(0.08f * height))
        val fontWeight = Java8Compatibility.read.getFontWeight()
        val fontFamily = constant.fontFamily(FunctionsForMapWithDefault.font(R.font.readid_ocr_b))
        // 3456 marks the document type slot static as in the other MRZ calls. It also marks the
        // arrangement slot (bits 7-8) static, because an arrangement is passed here, so defaults
        // is 0.
        TravelDocumentMrzText(
            mrzModifier, height, mrzArrangement, documentType,
            pattern(
                0L, fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null,
                null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null,
            ),
            composer, 3456, 0,
        )
        composer.endNode()
    }
}

private fun IdentityCardSurface(
    shape: setCloseIconEndPaddingResource,
    modifier: getCodabarMinCodeLength?,
    color: Long,
    contentColor: Long,
    contentAlignment: getMinimumDetectedDimension?,
    content: Function3<restoreState, MessagingStyleInformation, Int, Any?>,
    composer: MessagingStyleInformation,
    changed: Int,
    defaults: Int,
) {
    var backgroundColor = color
    var foregroundColor = contentColor
    val restartComposer = composer.startRestartGroup(-974125689)
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(shape)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var surfaceModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // A defaulted color is not compared, since the passed value is replaced below; it is
        // marked 128, the "same" value of its slot.
        dirty = dirty or (if ((defaults and 4) == 0 && restartComposer.changed(backgroundColor)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if ((defaults and 8) == 0 && restartComposer.changed(foregroundColor)) 2048 else 1024)
    }
    val alignmentDefault = defaults and 0x10
    var alignment = contentAlignment
    if (alignmentDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changed(contentAlignment)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        // The card functions pass 196608 (0x30000, static in bits 16-17), so from those calls this
        // lambda comparison is never reached.
        dirty = dirty or (if (restartComposer.changedInstance(content)) 131072 else 65536)
    }
    // 0x12493 keeps bit 0 and the "same" bit of all six slots. 74898 (0x12492) means nothing is
    // forced and every argument is unchanged or static.
    if ((dirty and 0x12493) == 74898 && restartComposer.getSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        restartComposer.startDefaults()
        // On a restart (bit 0 set), the defaults resolved in the previous pass are reused through
        // the captured values, unless the composer reports them invalid.
        if ((changed and 1) != 0 && !restartComposer.getDefaultsInvalid()) {
            restartComposer.skipToGroupEnd()
        } else {
            if (modifierDefault != 0) {
                surfaceModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
            }
            // Bits 4 and 8 of defaults mark the two colors as defaulted, so the 0L arguments are
            // only placeholders. The CNIS cards pass 24, keeping their own background and
            // defaulting the content color and alignment. The TD cards pass 28, defaulting both
            // colors as well.
            if ((defaults and 4) != 0) {
                val context: Context = restartComposer.consume(LocalContext)
                backgroundColor = breakingWhitespace.INSTANCE.getColor(context, R.color.readid_identity_card_color)
            }
            if ((defaults and 8) != 0) {
                val context: Context = restartComposer.consume(LocalContext)
                foregroundColor = breakingWhitespace.INSTANCE.getColor(context, R.color.readid_identity_card_content_color)
            }
            if (alignmentDefault != 0) {
                // Applies when bit 16 of defaults is set; the card functions pass null here.
                alignment = getMinimumDetectedDimension.INotificationSideChannel.getTopStart()
            }
        }
        restartComposer.endDefaults()
        NotificationChannelAction.surface(
            surfaceModifier, shape, backgroundColor, foregroundColor, 0.0f, 0.0f,
            getInputTensorIndex.composableLambda(
                227348364,
                { boxComposer: MessagingStyleInformation, boxChanged: Int ->
                    cardBoxContent(alignment, content, boxComposer, boxChanged)
                },
                restartComposer,
            ) as Function2<MessagingStyleInformation, Int, Unit>,
            restartComposer, 112,
        )
    }
    // The restart lambda captures the resolved modifier, colors and alignment. A forced restart
    // therefore repeats the same surface without reading the resources again, unless defaults are
    // invalid.
    restartComposer.endRestartGroup()?.updateScope { scopeComposer: MessagingStyleInformation, _: Int ->
        IdentityCardSurface(
            shape, surfaceModifier, backgroundColor, foregroundColor, alignment, content, scopeComposer,
            updateChangedFlags(changed or 1), defaults,
        )
    }
}

private fun cardBoxContent(
    alignment: getMinimumDetectedDimension?,
    content: Function3<restoreState, MessagingStyleInformation, Int, Any?>,
    composer: MessagingStyleInformation,
    changed: Int,
) {
    if ((changed and 3) == 2 && composer.getSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val boxModifier = onWindowLayoutChanged.fillMaxSize(getCodabarMinCodeLength.IconCompatParcelizer_3)
        startLayoutNode(composer, boxModifier, gcFragments.boxMeasurePolicy(alignment, false))
        // 6 marks the scope argument's slot static.
        content.invoke(setLayoutDirection.INSTANCE, composer, 6)
        composer.endNode()
    }
}

private fun cnisFrontContent(
    height: Float,
    width: Float,
    scope: restoreState,
    composer: MessagingStyleInformation,
    changed: Int,
) {
    if ((changed and 0x11) == 16 && composer.getSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val emptyModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        val verticalPadding = PredicatesObjectPredicate.toDp(0.015f * height)
        // Padding sits on the empty modifier, so this column sizes to its children. 0.015 × height
        // on top and bottom plus box 0.07 + stripe 0.55 + MRZ 0.35 adds up to 1.0 of the height.
        val cardModifier = addRearDisplayPresentationStatusListener.padding(
            emptyModifier, PredicatesObjectPredicate.toDp(0.01f * width), verticalPadding,
        )
        startLayoutNode(
            composer,
            cardModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.getTop(), getMinimumDetectedDimension.INotificationSideChannel.getStart(), composer, 0,
            ),
        )
        gcFragments.box(
            onWindowLayoutChanged.height(emptyModifier, PredicatesObjectPredicate.toDp(0.07f * height)), composer, 0,
        )
        val stripeModifier = onWindowLayoutChanged.height(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(0.55f * height),
        )
        val context: Context = composer.consume(LocalContext)
        val stripeBackground = setStrokeWidth.background(
            stripeModifier,
            breakingWhitespace.INSTANCE.getColor(context, R.color.readid_identity_card_color),
            setChipStrokeWidthResource.getRectangleShape(),
        )
        val stripeVerticalPadding = PredicatesObjectPredicate.toDp(0.05f * height)
        // horizontalPadding (0.075 × width) serves as the stripe side padding, the gap between
        // photo and lines, and the MRZ band inset.
        val horizontalPadding = width * 0.075f
        val stripePadded = addRearDisplayPresentationStatusListener.padding(
            stripeBackground, PredicatesObjectPredicate.toDp(horizontalPadding), stripeVerticalPadding,
        )
        startLayoutNode(
            composer,
            stripePadded,
            accept.rowMeasurePolicy(
                itemForViewHolder.spacedBy(PredicatesObjectPredicate.toDp(horizontalPadding)),
                getMinimumDetectedDimension.INotificationSideChannel.getCenterVertically(), composer, 48,
            ),
        )
        FlutterLocalNotificationsPlugin1.icon(
            DocumentFaceImage, null,
            scaleByAspectRatio(
                onWindowLayoutChanged.width(emptyModifier, PredicatesObjectPredicate.toDp(0.25f * width)),
                DocumentFaceImage,
            ),
            0L, composer, 48, 8,
        )
        val linesModifier = onWindowLayoutChanged.width(emptyModifier, PredicatesObjectPredicate.toDp(0.3f * width))
        startLayoutNode(
            composer,
            linesModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.spacedBy(PredicatesObjectPredicate.toDp(0.06f * height)),
                getMinimumDetectedDimension.INotificationSideChannel.getStart(), composer, 0,
            ),
        )
        CNISFrontTextLines(height, composer, 0)
        CNISFrontTextLines(height, composer, 0)
        CNISFrontTextLines(height, composer, 0)
        composer.endNode()
        composer.endNode()
        // Uses the same call as CNISFrontIdentityCard, so the MRZ band corners match the card
        // shape.
        val cornerRadius = ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(width)
        val mrzHeightModifier = onWindowLayoutChanged.height(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(0.35f * height),
        )
        // Only the two bottom corners are rounded, with the card radius, so the white band follows
        // the card outline.
        val mrzModifier = addRearDisplayPresentationStatusListener.paddingAll(
            setStrokeWidth.background(
                mrzHeightModifier,
                setErrorShown.IconCompatParcelizer.getWhite(),
                createNotificationChannel.roundedCornerShape(
                    PredicatesObjectPredicate.toDp(0.0f), PredicatesObjectPredicate.toDp(0.0f), cornerRadius, cornerRadius,
                ),
            ),
            PredicatesObjectPredicate.toDp(horizontalPadding),
        )
        val documentType = MrzDocumentType.TD2_IDENTITY_CARD
        val fontSize = sneakyThrow.toSp(PredicatesObjectPredicate.toDp(0.08f * height))
        val fontWeight = Java8Compatibility.read.getFontWeight()
        val fontFamily = constant.fontFamily(FunctionsForMapWithDefault.font(R.font.readid_ocr_b))
        TravelDocumentMrzText(
            mrzModifier, height, null, documentType,
            pattern(
                0L, fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null,
                null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null,
            ),
            composer, 3072, 4,
        )
        composer.endNode()
    }
}

private fun TD2TextLines(height: Float, composer: MessagingStyleInformation, changed: Int) {
    val restartComposer = composer.startRestartGroup(907246880)
    val dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(height)) 4 else 2) or changed
    } else {
        changed
    }
    // Skips when the call is not forced and the height slot reads 2 (unchanged).
    if ((dirty and 3) == 2 && restartComposer.getSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        // Each call draws a two-line block. Lines are 0.015 × height tall and 0.02 × height apart.
        // The first is 75% wide at 40% alpha, and the second is full width at 80%.
        val lineHeight = PredicatesObjectPredicate.toDp(0.015f * height)
        val arrangement = itemForViewHolder.spacedBy(PredicatesObjectPredicate.toDp(0.02f * height))
        val emptyModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        startLayoutNode(
            restartComposer,
            emptyModifier,
            onPageCommitVisible.columnMeasurePolicy(
                arrangement, getMinimumDetectedDimension.INotificationSideChannel.getStart(), restartComposer, 0,
            ),
        )
        StylizedTextLine(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier, 0.75f), lineHeight,
            setErrorShown.withAlpha(restartComposer.consume(hasNotificationPolicyAccess.getLocalColors()).getOnSurface(), 0.4f),
            restartComposer, 6, 0,
        )
        StylizedTextLine(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), lineHeight,
            setErrorShown.withAlpha(restartComposer.consume(hasNotificationPolicyAccess.getLocalColors()).getOnSurface(), 0.8f),
            restartComposer, 6, 0,
        )
        restartComposer.endNode()
    }
    restartComposer.endRestartGroup()?.updateScope { scopeComposer: MessagingStyleInformation, _: Int ->
        TD2TextLines(height, scopeComposer, updateChangedFlags(changed or 1))
    }
}

private fun CNISFrontTextLines(height: Float, composer: MessagingStyleInformation, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1176727118)
    val dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(height)) 4 else 2) or changed
    } else {
        changed
    }
    if ((dirty and 3) == 2 && restartComposer.getSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        // Same block as TD2TextLines, except the first line is 50% wide.
        val lineHeight = PredicatesObjectPredicate.toDp(0.015f * height)
        val arrangement = itemForViewHolder.spacedBy(PredicatesObjectPredicate.toDp(0.02f * height))
        val emptyModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        startLayoutNode(
            restartComposer,
            emptyModifier,
            onPageCommitVisible.columnMeasurePolicy(
                arrangement, getMinimumDetectedDimension.INotificationSideChannel.getStart(), restartComposer, 0,
            ),
        )
        StylizedTextLine(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier, 0.5f), lineHeight,
            setErrorShown.withAlpha(restartComposer.consume(hasNotificationPolicyAccess.getLocalColors()).getOnSurface(), 0.4f),
            restartComposer, 6, 0,
        )
        StylizedTextLine(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), lineHeight,
            setErrorShown.withAlpha(restartComposer.consume(hasNotificationPolicyAccess.getLocalColors()).getOnSurface(), 0.8f),
            restartComposer, 6, 0,
        )
        restartComposer.endNode()
    }
    restartComposer.endRestartGroup()?.updateScope { scopeComposer: MessagingStyleInformation, _: Int ->
        CNISFrontTextLines(height, scopeComposer, updateChangedFlags(changed or 1))
    }
}

private fun cnisBackContent(
    height: Float,
    width: Float,
    cornerRadius: Float,
    scope: restoreState,
    composer: MessagingStyleInformation,
    changed: Int,
) {
    if ((changed and 0x11) == 16 && composer.getSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val emptyModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        val verticalPadding = PredicatesObjectPredicate.toDp(0.015f * height)
        // This column has the same height budget as the front: 0.03 + 0.07 + 0.55 + 0.35 = 1.0 of
        // the height.
        val cardModifier = addRearDisplayPresentationStatusListener.padding(
            emptyModifier, PredicatesObjectPredicate.toDp(0.01f * width), verticalPadding,
        )
        startLayoutNode(
            composer,
            cardModifier,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.getCenter(), getMinimumDetectedDimension.INotificationSideChannel.getStart(), composer, 6,
            ),
        )
        gcFragments.box(
            onWindowLayoutChanged.height(
                onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(0.07f * height),
            ),
            composer, 0,
        )
        val stripeModifier = onWindowLayoutChanged.height(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(0.55f * height),
        )
        val context: Context = composer.consume(LocalContext)
        val stripePadded = addRearDisplayPresentationStatusListener.paddingAll(
            setStrokeWidth.background(
                stripeModifier,
                breakingWhitespace.INSTANCE.getColor(context, R.color.readid_identity_card_color),
                setChipStrokeWidthResource.getRectangleShape(),
            ),
            PredicatesObjectPredicate.toDp(width * 0.075f),
        )
        startLayoutNode(
            composer,
            stripePadded,
            onPageCommitVisible.columnMeasurePolicy(
                itemForViewHolder.spacedBy(
                    PredicatesObjectPredicate.toDp(0.06f * height),
                    getMinimumDetectedDimension.INotificationSideChannel.getCenterVertically(),
                ),
                getMinimumDetectedDimension.INotificationSideChannel.getStart(), composer, 0,
            ),
        )
        CNISBackTextLines(height, composer, 0)
        CNISBackTextLines(height, composer, 0)
        CNISBackTextLines(height, composer, 0)
        composer.endNode()
        val mrzModifier = onWindowLayoutChanged.height(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), PredicatesObjectPredicate.toDp(height * 0.35f),
        )
        // cornerRadius comes from CNISBackIdentityCard and matches the card shape. This band holds
        // no text.
        gcFragments.box(
            setStrokeWidth.background(
                mrzModifier,
                setErrorShown.IconCompatParcelizer.getWhite(),
                createNotificationChannel.roundedCornerShape(
                    PredicatesObjectPredicate.toDp(0.0f), PredicatesObjectPredicate.toDp(0.0f), cornerRadius, cornerRadius,
                ),
            ),
            composer, 0,
        )
        composer.endNode()
    }
}

private fun TD1TextLines(height: Float, composer: MessagingStyleInformation, changed: Int) {
    val restartComposer = composer.startRestartGroup(1877537887)
    val dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(height)) 4 else 2) or changed
    } else {
        changed
    }
    if ((dirty and 3) == 2 && restartComposer.getSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        val arrangement = itemForViewHolder.spacedBy(PredicatesObjectPredicate.toDp(0.02f * height))
        val emptyModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        startLayoutNode(
            restartComposer,
            emptyModifier,
            onPageCommitVisible.columnMeasurePolicy(
                arrangement, getMinimumDetectedDimension.INotificationSideChannel.getStart(), restartComposer, 0,
            ),
        )
        // Same two-line block with a 50% first line. Here the line height is computed after the
        // node is started.
        val lineHeight = PredicatesObjectPredicate.toDp(0.015f * height)
        StylizedTextLine(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier, 0.5f), lineHeight,
            setErrorShown.withAlpha(restartComposer.consume(hasNotificationPolicyAccess.getLocalColors()).getOnSurface(), 0.4f),
            restartComposer, 6, 0,
        )
        StylizedTextLine(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier), lineHeight,
            setErrorShown.withAlpha(restartComposer.consume(hasNotificationPolicyAccess.getLocalColors()).getOnSurface(), 0.8f),
            restartComposer, 6, 0,
        )
        restartComposer.endNode()
    }
    restartComposer.endRestartGroup()?.updateScope { scopeComposer: MessagingStyleInformation, _: Int ->
        TD1TextLines(height, scopeComposer, updateChangedFlags(changed or 1))
    }
}

private fun CNISBackTextLines(height: Float, composer: MessagingStyleInformation, changed: Int) {
    val restartComposer = composer.startRestartGroup(-49367786)
    val dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(height)) 4 else 2) or changed
    } else {
        changed
    }
    if ((dirty and 3) == 2 && restartComposer.getSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        val lineHeight = PredicatesObjectPredicate.toDp(0.015f * height)
        val arrangement = itemForViewHolder.spacedBy(PredicatesObjectPredicate.toDp(0.02f * height))
        val emptyModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        startLayoutNode(
            restartComposer,
            emptyModifier,
            onPageCommitVisible.columnMeasurePolicy(
                arrangement, getMinimumDetectedDimension.INotificationSideChannel.getStart(), restartComposer, 0,
            ),
        )
        // The lines are only 15% and 30% wide, which keeps these blocks short inside the back
        // stripe.
        StylizedTextLine(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier, 0.15f), lineHeight,
            setErrorShown.withAlpha(restartComposer.consume(hasNotificationPolicyAccess.getLocalColors()).getOnSurface(), 0.4f),
            restartComposer, 6, 0,
        )
        StylizedTextLine(
            onWindowLayoutChanged.fillMaxWidth(emptyModifier, 0.3f), lineHeight,
            setErrorShown.withAlpha(restartComposer.consume(hasNotificationPolicyAccess.getLocalColors()).getOnSurface(), 0.8f),
            restartComposer, 6, 0,
        )
        restartComposer.endNode()
    }
    restartComposer.endRestartGroup()?.updateScope { scopeComposer: MessagingStyleInformation, _: Int ->
        CNISBackTextLines(height, scopeComposer, updateChangedFlags(changed or 1))
    }
}
