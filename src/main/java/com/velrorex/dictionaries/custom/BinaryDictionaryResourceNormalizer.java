/*
 * Copies a source dictionary file into an output folder under words_N.dict names. The write path
 * copies the whole source into words_1.dict. The update path finds the highest N among the
 * folder's .dict files and writes the source to words_{N+1}.dict. It then deletes words_N.dict and
 * renames the new file to that name, so the highest-numbered file ends up holding the new content.
 */
package com.velrorex.dictionaries.custom;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Copies a dictionary file into the output folder as numbered "words_N.dict" files.
 */
public class BinaryDictionaryResourceNormalizer {

    private static final int DICT_FILE_CHUNK_SIZE = 1000000;

    /**
     * This is the source file that both public paths read.
     */
    private final File tempOutputFile;
    private final File outputFolder;

    public BinaryDictionaryResourceNormalizer(File tempOutputFile, File outputFolder) {
        this.tempOutputFile = tempOutputFile;
        this.outputFolder = outputFolder;
    }

    /**
     * The part count returned by splitOutputFile is discarded.
     */
    public void writeDictionaryIdsResource() throws IOException {
        splitOutputFile(tempOutputFile, outputFolder);
    }

    public void updateDictionaryIdsResource() throws IOException {
        splitUpdateOutputFile(tempOutputFile, outputFolder);
    }

    /**
     * Reads the source in 4096-byte blocks and opens words_1.dict lazily on the first non-empty
     * read, so an empty source creates no file and returns 0. partOut is never reset to null, so
     * every later block goes into that same file and a non-empty source returns 1.
     */
    private int splitOutputFile(final File src, final File outputFolder) throws IOException {
        FileInputStream fis = new FileInputStream(src);
        byte[] buf = new byte[4096];

        OutputStream partOut = null;
        int readCount;
        //part number should start at 1
        int partNumber = 0;

        try {
        while ((readCount = fis.read(buf)) > 0) {
            if (partOut == null) {
                partNumber++;
                File dictFile = new File(outputFolder, "words_" + partNumber + ".dict");
                partOut = new FileOutputStream(dictFile);
                Timber.d("Writing to dict file %s", dictFile.getAbsolutePath());
            }
            partOut.write(buf, 0, readCount);
        }
        } finally {
            // The nested finally still closes partOut if closing fis throws.
            try {
                fis.close();
            } finally {
                //closing current partOut
                if (partOut != null) {
                    partOut.flush();
                    partOut.close();
                }
            }
        }
        Timber.d("Done. Wrote " + partNumber + " files.");
        return partNumber;
    }

    private int splitUpdateOutputFile(final File src, final File outputFolder) throws IOException {
        FileInputStream fis = new FileInputStream(src);
        byte[] buf = new byte[4096];

        OutputStream partOut = null;
        try {
        int readCount;
        int partNumber = 0;
        
        // list all files ending with ".dict"
        File[] listFiles = outputFolder.listFiles(new FilenameFilter() 
        {
            @Override
            public boolean accept(File dir, String name) 
            {
                return name.endsWith(".dict");
            }
        });
        
        // initially get last index if we have files.
        if (listFiles != null && listFiles.length > 0) 
        {
        	for (File dictFile : listFiles) 
        	{
        		// N ends as the highest number in the listing. A ".dict" name
        		// not of the form words_N.dict throws NumberFormatException here.
        		partNumber = Math.max(partNumber, Integer.valueOf(dictFile.getName().replace("words_", "").replace(".dict", "")));
			}
        }
        
        int newPartNum = 0;
        // if file(s) found, create next file
        if (partNumber > 0) 
        {
            // Example: with words_1 to words_3 present, partNumber is 3, so the source is written
            // to words_4.dict and later moved over words_3.dict.
            newPartNum = partNumber + 1;
            File newDictFile = new File(outputFolder, "words_" + newPartNum + ".dict");
            partOut = new FileOutputStream(newDictFile);
            Timber.d("Writing to dict file " + newDictFile.getAbsolutePath());
		}
        else
        {
        	// create first file
            File dictFile = new File(outputFolder, "words_1.dict");
            partOut = new FileOutputStream(dictFile);
            Timber.d("Writing to dict file " + dictFile.getAbsolutePath());
		}
        
        // The whole source is copied into the single file opened above.
        while ((readCount =  fis.read(buf)) > 0) 
        {
            partOut.write(buf, 0, readCount);
        }
        
        // This runs only when an existing file was found; otherwise words_1.dict was written
        // directly and needs no move.
        if (partNumber > 0) 
        {
			// rename old dict file with new dict file
            File oldDictFile = new File(outputFolder, "words_" + partNumber + ".dict");
			File newDictFile = new File(outputFolder, "words_" + newPartNum + ".dict");
			// delete and renameTo signal failure by returning false, not by throwing.
			oldDictFile.delete();
			newDictFile.renameTo(oldDictFile);
		}
        } finally {
            try {
                fis.close();
            } finally {
                //closing current partOut
                if (partOut != null) {
                    partOut.flush();
                    partOut.close();
                }
            }
        }
        // Both branches above write exactly one file, so the count reported is fixed at 1.
        Timber.d("Done. Wrote " + 1 + " files.");
        return 1;
    }
    
    /**
     * Takes path strings; the boolean result of renameTo is not returned to the caller.
     */
    public static void rename(String oldName, String newName) 
    {
        File file = new File(oldName);
        File file2 = new File(newName);
        
        file.renameTo(file2); // For renaming the file
	}

}
