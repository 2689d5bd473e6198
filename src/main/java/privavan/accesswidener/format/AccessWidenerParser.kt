/*
 * Turns access widener text into an AccessWidener. The first non-blank, non-comment line is read
 * as the header, and each later line becomes one class, field or method entry. Errors on entry
 * lines are rethrown with their original line number.
 */
package privavan.accesswidener.format

object AccessWidenerParser {
    private val WHITESPACE_PATTERN = "\\s+".toRegex()

    @JvmStatic
    fun parse(input: String): AccessWidener {
        // Blank and comment-only lines are dropped first, so the header is the first remaining
        // line; each line keeps its index in the original file.
        val lines = input.lines()
            .map { it.trim() }
            .withIndex()
            .filter { (_, line) -> line.isNotEmpty() && !line.startsWith('#') }

        if (lines.isEmpty())
            throw ParseException("Empty access widener file")

        // A header "accessWidener v2 named" yields version 2 and namespace "named"; the "v" is
        // optional, so "2" also passes.
        val (version, namespace) = parseHeader(lines[0].value)
        val entries = lines.drop(1).map { (index, line) ->
            try { parseLine(line) }
            catch (e: Exception) {
                // +1 for 1-based numbering
                throw ParseException("Error parsing line ${index + 1}: $line", e)
            }
        }

        // Order is kept within each kind, but how kinds were interleaved in the file is lost.
        return AccessWidener(
            version,
            namespace,
            entries.filterIsInstance<ClassEntry>(),
            entries.filterIsInstance<MethodEntry>(),
            entries.filterIsInstance<FieldEntry>()
        )
    }

    private fun parseHeader(line: String): Pair<Int, String> {
        val parts = line.split(WHITESPACE_PATTERN)
        // Exactly three tokens are required, so a trailing # comment on the header line fails
        // here.
        if (parts.size != 3 || parts[0] != "accessWidener") {
            throw ParseException("Invalid header: $line")
        }

        val version = parts[1].removePrefix("v").toIntOrNull()
            ?: throw ParseException("Invalid version: ${parts[1]}")

        return version to parts[2]
    }

    private fun parseLine(rawLine: String): Entry {
        val line = rawLine.split('#')[0].trim()
        val parts = line.split(WHITESPACE_PATTERN)
        // Checked before parts[1] and parts[2] are read, so short lines raise a ParseException
        // rather than an index error.
        if (parts.size < 3) throw ParseException("Invalid entry: $rawLine")

        val access = parseAccess(parts[0])
        val type = parts[1]

        return when (type) {
            "class" -> {
                if (parts.size != 3) throw ParseException("Invalid class entry: $rawLine")
                ClassEntry(access, parts[2])
            }
            "field" -> {
                // After the kind come the owner class, the field name and the descriptor.
                if (parts.size != 5) throw ParseException("Invalid field entry: $rawLine")
                FieldEntry(access, parts[2], parts[3], parts[4])
            }
            "method" -> {
                if (parts.size != 5) throw ParseException("Invalid method entry: $rawLine")
                MethodEntry(access, parts[2], parts[3], parts[4])
            }
            else -> throw ParseException("Unknown entry kind: $type")
        }
    }

    private fun parseAccess(str: String): Access {
        // Matching is exact and case-sensitive; the transitive- prefix only sets the flag.
        return when (str) {
            "accessible"  -> Access.Accessible(false)
            "transitive-accessible" -> Access.Accessible(true)
            "extendable"  -> Access.Extendable(false)
            "transitive-extendable" -> Access.Extendable(true)
            "mutable"     -> Access.Mutable(false)
            "transitive-mutable" -> Access.Mutable(true)
            else          -> throw ParseException("Unknown access type: $str")
        }
    }
}
