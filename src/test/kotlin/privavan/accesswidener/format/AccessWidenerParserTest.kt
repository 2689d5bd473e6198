/*
 * Tests the access widener parser from both sides. A well-formed file must yield the expected
 * version, namespace and per-kind entry lists, while bad headers and bad entry lines must throw
 * ParseException. Header failures must carry no cause. Entry-line failures must report the
 * one-based line number, counted over comments and blank lines, and wrap the underlying exception.
 */
package privavan.accesswidener.format

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class AccessWidenerParserTest {
    @Test
    fun parsesWellFormedFile() {
        // The input mixes a comment-only line, a blank line, extra spaces in the header and a
        // trailing comment, and the expected lists show these are skipped or trimmed; a
        // transitive- prefix maps to a true flag.
        val widener = AccessWidenerParser.parse(
            """
            # leading comment

              accessWidener   v2  named
            accessible class a/A # trailing
            transitive-accessible method a/A m ()V
            extendable class a/B
            transitive-extendable method a/B n (I)I
            mutable field a/C f I
            transitive-mutable field a/C g J
            """
        )
        assertEquals(2, widener.version)
        assertEquals("named", widener.namespace)
        assertEquals(
            listOf(ClassEntry(Access.Accessible(false), "a/A"), ClassEntry(Access.Extendable(false), "a/B")),
            widener.classes
        )
        assertEquals(
            listOf(
                MethodEntry(Access.Accessible(true), "a/A", "m", "()V"),
                MethodEntry(Access.Extendable(true), "a/B", "n", "(I)I")
            ),
            widener.methods
        )
        assertEquals(
            listOf(FieldEntry(Access.Mutable(false), "a/C", "f", "I"), FieldEntry(Access.Mutable(true), "a/C", "g", "J")),
            widener.fields
        )
        // The header version must also parse without the v prefix.
        assertEquals(2, AccessWidenerParser.parse("accessWidener 2 intermediary").version)
    }

    @Test
    fun entriesAreClassesThenMethodsThenFields() {
        val widener = AccessWidenerParser.parse(
            "accessWidener v2 named\naccessible field a/A f I\naccessible method a/A m ()V\naccessible class a/A"
        )
        // entries() must list classes, then methods, then fields, even though the input declares
        // them in reverse order.
        assertEquals(
            listOf(ClassEntry::class, MethodEntry::class, FieldEntry::class),
            widener.entries().map { it::class }
        )
    }

    @Test
    fun rejectsBadHeaders() {
        // Covers empty input, comments with no header, a misspelled keyword, a missing namespace
        // and a non-numeric version.
        for (input in listOf("", "# only a comment\n\n", "accessWidner v2 named", "accessWidener v2", "accessWidener vx named")) {
            assertNull(assertFailsWith<ParseException>(input) { AccessWidenerParser.parse(input) }.cause)
        }
    }

    @Test
    fun rejectsBadEntryLinesWithLineNumberAndCause() {
        val badLines = mapOf(
            "accessible class" to ParseException::class,
            "accessible class a/A extra" to ParseException::class,
            "accessible field a/A f" to ParseException::class,
            "accessible method a/A m ()V extra" to ParseException::class,
            "accessible clazz a/A" to ParseException::class,
            "readable class a/A" to ParseException::class,
            "mutable class a/A" to IllegalArgumentException::class,
            "mutable method a/A m ()V" to IllegalArgumentException::class
        )
        for ((line, causeType) in badLines) {
            val e = assertFailsWith<ParseException>(line) {
                AccessWidenerParser.parse("# top\naccessWidener v2 named\n\n# comment\naccessible class a/B\n$line")
            }
            assertEquals("Error parsing line 6: $line", e.message)
            assertEquals(causeType, e.cause!!::class)
        }
    }
}
