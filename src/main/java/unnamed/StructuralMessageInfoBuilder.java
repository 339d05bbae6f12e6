/*
 * Recursive helpers for walking and deleting a directory tree with java.io.File.
 */
package unnamed;

import java.io.File;

public final class StructuralMessageInfoBuilder {
    /**
     * Depth-first: preVisitDirectory runs before any child and postVisitDirectory after all of
     * them, in whatever order listFiles returns. If listFiles gives null, such as for a plain
     * file, only the pre and post calls happen.
     */
    public static void walkTree(File rootFile, withDefaultInstance fileVisitor) {
        fileVisitor.preVisitDirectory(rootFile);
        File[] files = rootFile.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    walkTree(file, fileVisitor);
                } else {
                    fileVisitor.visitFile(file);
                }
            }
        }
        fileVisitor.postVisitDirectory(rootFile);
    }

    // Deletes everything below rootFile; rootFile itself is kept.
    public static boolean deleteTree(File rootFile) {
        boolean deleted = true;
        File[] files = rootFile.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // The nested result is not added in, but a directory that still has children
                    // fails its own delete below, so the failure still reaches the result.
                    deleteTree(file);
                }
                // Keeps going after a failed delete, so as much as possible is removed before
                // false is returned.
                deleted &= file.delete();
            }
        }
        return deleted;
    }
}
