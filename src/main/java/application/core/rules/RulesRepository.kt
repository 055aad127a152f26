/*
 * Keeps the rule list in a JsonFile, where each change is a transform of the whole list that is
 * written to disk before rules emits it.
 */
package application.core.rules

import application.core.storage.JsonFile
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer

/**
 * The user's rules, in the user's order, kept in the data directory.
 */
class RulesRepository(file: File) {
    private val store = JsonFile(file, ListSerializer(Rule.serializer())) { emptyList() }

    val rules: StateFlow<List<Rule>> = store.state

    fun add(rule: Rule) {
        store.update { it + rule }
    }

    fun update(rule: Rule) {
        // Every rule with the same id is replaced; an unknown id leaves the list as it was.
        store.update { rules -> rules.map { if (it.id == rule.id) rule else it } }
    }

    fun delete(id: String) {
        store.update { rules -> rules.filterNot { it.id == id } }
    }

    fun clear() {
        store.update { emptyList() }
    }

    fun reorder(fromIndex: Int, toIndex: Int) {
        // Example: [A, B, C] with reorder(0, 2) removes A, giving [B, C], then inserts it at 2,
        // giving [B, C, A]. toIndex counts in the shortened list, and an index out of range throws
        // before anything is written.
        store.update { rules -> rules.toMutableList().apply { add(toIndex, removeAt(fromIndex)) } }
    }
}
