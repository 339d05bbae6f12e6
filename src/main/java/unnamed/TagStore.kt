package unnamed

interface TagStore {

    fun insertTag(fragmentTag: equalsFragments)

    // Adds the targetTag -> newSourceTag pair for every tag in targetTagsSet.
    fun addTags(newSourceTag: String, targetTagsSet: Set<String>) {
        // There is one insertTag call per target tag, so an empty set inserts nothing.
        targetTagsSet.forEach { insertTag(equalsFragments(it, newSourceTag)) }
    }

    fun queryTags(targetTag: String): List<String>
}
