package com.pelmelin.core.animations.uikit.images

import com.pelmelin.core.animations.uikit.ReadIDBodyText
import com.pelmelin.core.animations.uikit.utils.rememberLengthState

import unnamed.BigTextStyleInformation
import unnamed.MessagingStyleInformation
import unnamed.MrzDocumentType
import unnamed.SoundSource
import unnamed.accept
import unnamed.activity
import unnamed.getCodabarMinCodeLength
import unnamed.getCodabarMinConsistentLines
import unnamed.getMinimumDetectedDimension
import unnamed.itemForViewHolder
import unnamed.onPageCommitVisible
import unnamed.onWindowLayoutChanged
import unnamed.pattern
import unnamed.showErrorDialogFragment

/**
 * Shows placeholder MRZ lines for the given document type, one row per MRZ line,
 * revealing as many characters per line as the remembered length state gives.
 */
fun TravelDocumentMrzText(
    modifier: getCodabarMinCodeLength?,
    padding: Float,
    verticalArrangement: itemForViewHolder.MediaMetadataCompat?,
    type: MrzDocumentType,
    style: pattern,
    composer: MessagingStyleInformation,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.e(956983620)
    val modifierDefault = defaults and 1
    var dirty: Int
    var currentModifier = modifier
    if (modifierDefault != 0) {
        // While the default is used, the slot is filled with 6 and the passed modifier is never
        // compared.
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.e(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val arrangementDefault = defaults and 4
    var currentArrangement = verticalArrangement
    if (arrangementDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.e(verticalArrangement)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.c(type.ordinal)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.e(style)) 16384 else 8192)
    }
    // Each parameter owns a slot of changed: modifier 0x6, arrangement 0x180, type 0xc00, style
    // 0x6000. The mask 0x2483 is 9346 plus 1, so this branch needs bit 0 clear and the bits 2,
    // 128, 1024 and 8192 all set.
    if ((dirty and 0x2483) == 9346 && restartComposer.s()) {
        restartComposer.v()
    } else {
        if (modifierDefault != 0) {
            currentModifier = getCodabarMinCodeLength.IconCompatParcelizer_3
        }
        if (arrangementDefault != 0) {
            currentArrangement = itemForViewHolder.b()
        }
        val rows = type.rows
        val letterCount = type.characterLength
        // The when covers every MrzDocumentType, so adding a constant fails to compile here until
        // it gets an initial.
        val docInitial = when (type) {
            MrzDocumentType.TD1_IDENTITY_CARD, MrzDocumentType.TD2_IDENTITY_CARD -> "I"
            MrzDocumentType.TD3_PASSPORT -> "P"
            MrzDocumentType.EU_DL -> "D"
        }
        // First line starts with the document code, all other lines are filler only
        val textLines = buildList {
            // rows must be at least 1, since textLines.first() below throws on an empty list.
            for (index in 0 until rows) {
                if (index == 0) {
                    // characterLength must be at least 1, as repeat throws on a negative count;
                    // the line stays letterCount characters long.
                    add(docInitial + "<".repeat(letterCount - 1))
                } else {
                    add("<".repeat(letterCount))
                }
            }
        }
        // Moves every slot down three bits. The column call uses this to bring the arrangement
        // slot to the first slot: 256 becomes 32, then 4 after its own shift by three.
        val shiftedDirty = dirty shr 3

        // Column holding one row per MRZ line
        val columnMeasurePolicy = onPageCommitVisible.a(
            currentArrangement, getMinimumDetectedDimension.INotificationSideChannel.m(),
            restartComposer, (((dirty and 0xe) or (shiftedDirty and 0x70)) shr 3) and 0xe
        )
        val columnKeyHash = BigTextStyleInformation.d(restartComposer)
        val columnLocalMap = restartComposer.t()
        val columnModifier = getCodabarMinConsistentLines.b(restartComposer, currentModifier)
        val columnFactory = activity.RemoteActionCompatParcelizer.a()
        if (restartComposer.o() !is SoundSource) {
            BigTextStyleInformation.c()
        }
        restartComposer.y()
        if (restartComposer.q()) {
            restartComposer.b(columnFactory)
        } else {
            restartComposer.A()
        }
        val columnUpdater = showErrorDialogFragment.c(restartComposer)
        showErrorDialogFragment.e(columnUpdater, columnMeasurePolicy, activity.RemoteActionCompatParcelizer.b())
        showErrorDialogFragment.e(columnUpdater, columnLocalMap, activity.RemoteActionCompatParcelizer.c())
        val setColumnKeyHash = activity.RemoteActionCompatParcelizer.e()
        if (columnUpdater.q() || columnUpdater.x() != columnKeyHash) {
            columnUpdater.b(columnKeyHash)
            columnUpdater.d(columnKeyHash, setColumnKeyHash)
        }
        showErrorDialogFragment.e(columnUpdater, columnModifier, activity.RemoteActionCompatParcelizer.d())
        // Style's slot bits (0x6000), shifted right by 9, land in 0x70, the slot of the second
        // argument.
        val visibleLength = rememberLengthState(
            textLines.first(), style, restartComposer, (dirty shr 9) and 0x70
        )
        restartComposer.a(-1261870456)
        for (line in textLines) {
            // Row showing the visible characters of one MRZ line
            val rowModifierInput = onWindowLayoutChanged.b(getCodabarMinCodeLength.IconCompatParcelizer_3)
            val rowMeasurePolicy = accept.e(
                itemForViewHolder.e(), getMinimumDetectedDimension.INotificationSideChannel.o(),
                restartComposer, 6
            )
            val rowKeyHash = BigTextStyleInformation.d(restartComposer)
            val rowLocalMap = restartComposer.t()
            val rowModifier = getCodabarMinConsistentLines.b(restartComposer, rowModifierInput)
            val rowFactory = activity.RemoteActionCompatParcelizer.a()
            if (restartComposer.o() !is SoundSource) {
                BigTextStyleInformation.c()
            }
            restartComposer.y()
            if (restartComposer.q()) {
                restartComposer.b(rowFactory)
            } else {
                restartComposer.A()
            }
            val rowUpdater = showErrorDialogFragment.c(restartComposer)
            showErrorDialogFragment.e(rowUpdater, rowMeasurePolicy, activity.RemoteActionCompatParcelizer.b())
            showErrorDialogFragment.e(rowUpdater, rowLocalMap, activity.RemoteActionCompatParcelizer.c())
            val setRowKeyHash = activity.RemoteActionCompatParcelizer.e()
            if (rowUpdater.q() || rowUpdater.x() != rowKeyHash) {
                rowUpdater.b(rowKeyHash)
                rowUpdater.d(rowKeyHash, setRowKeyHash)
            }
            showErrorDialogFragment.e(rowUpdater, rowModifier, activity.RemoteActionCompatParcelizer.d())
            restartComposer.a(344529242)
            // Every line is letterCount long, the same as the first line handed to
            // rememberLengthState, so one length serves all rows; line[index] throws if shownCount
            // goes past it.
            val shownCount = (visibleLength.c() as Number).toInt()
            for (index in 0 until shownCount) {
                // (shiftedDirty and 0x1c00) carries the style slot into the slot of the fourth
                // argument; 0x180 fills the slot of the constant third argument.
                ReadIDBodyText(
                    line[index].toString(), null, true, style, restartComposer,
                    (shiftedDirty and 0x1c00) or 0x180, 2
                )
            }
            restartComposer.g()
            restartComposer.e()
        }
        restartComposer.g()
        restartComposer.e()
    }
    restartComposer.h()?.a { nextComposer: MessagingStyleInformation, _: Int ->
        val flags = changed or 1
        val lowBits = 0x12492492 and flags
        val highBits = 0x24924924 and flags
        TravelDocumentMrzText(
            currentModifier, padding, currentArrangement, type, style, nextComposer,
            (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
            defaults
        )
    }
}
