package unnamed

/**
 * The third collaborator IcaoDataGroupsProjector is built with; its DG2 projection reads it, no
 * line calls a member of it.
 */
class DisplayText
