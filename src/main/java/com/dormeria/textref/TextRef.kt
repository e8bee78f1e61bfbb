package com.dormeria.textref

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * A text that is resolved against a Context only when it is shown: a string resource, a plurals
 * resource or a plain string, each with format arguments. Arguments that are TextRefs themselves
 * are resolved first. Two TextRefs are equal when they would resolve alike.
 */
class TextRef private constructor(
    private val kind: Int,
    private val text: String?,
    private val resId: Int,
    private val count: Int,
    private val args: List<Any?>
) : Parcelable {

    fun resolve(context: Context): String {
        val resolved = args.map { if (it is TextRef) it.resolve(context) else it }.toTypedArray()
        return when (kind) {
            STRING -> if (resolved.isEmpty()) text.orEmpty() else String.format(text.orEmpty(), *resolved)
            STRING_RES -> if (resolved.isEmpty()) context.getString(resId) else context.getString(resId, *resolved)
            PLURALS_RES -> context.resources.getQuantityString(resId, count, *resolved)
            else -> text.orEmpty()
        }
    }

    override fun equals(other: Any?): Boolean =
        other is TextRef && kind == other.kind && text == other.text && resId == other.resId &&
            count == other.count && args == other.args

    override fun hashCode(): Int = listOf(kind, text, resId, count, args).hashCode()

    override fun toString(): String = "TextRef(kind=$kind, text=$text, resId=$resId, count=$count, args=$args)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(kind)
        dest.writeString(text)
        dest.writeInt(resId)
        dest.writeInt(count)
        dest.writeList(args)
    }

    companion object CREATOR : Parcelable.Creator<TextRef> {
        private const val RAW = 0
        private const val STRING = 1
        private const val STRING_RES = 2
        private const val PLURALS_RES = 3

        @JvmField
        val EMPTY = TextRef(RAW, "", 0, 0, emptyList())

        /** A string taken as it is, never formatted. */
        fun rawString(text: String): TextRef = TextRef(RAW, text, 0, 0, emptyList())

        /** A format string; without arguments it is shown as it is. */
        fun string(text: String, vararg args: Any?): TextRef = TextRef(STRING, text, 0, 0, args.toList())

        fun stringRes(@StringRes id: Int, vararg args: Any?): TextRef = TextRef(STRING_RES, null, id, 0, args.toList())

        fun pluralsRes(@PluralsRes id: Int, count: Int, vararg args: Any?): TextRef =
            TextRef(PLURALS_RES, null, id, count, args.toList())

        override fun createFromParcel(source: Parcel): TextRef = TextRef(
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            ArrayList<Any?>().also { source.readList(it, TextRef::class.java.classLoader) }
        )

        override fun newArray(size: Int): Array<TextRef?> = arrayOfNulls(size)
    }
}
