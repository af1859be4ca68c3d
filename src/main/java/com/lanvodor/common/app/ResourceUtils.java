/*
 * Static text helpers. join builds a delimited string. runDemo reads a source file, builds a regex
 * that matches any of five tokens, and prints a sample sentence with each match replaced by a
 * random token. readNextLine reads a data file one line at a time through a lazily opened reader.
 * readNextLine relies on runDemo having set dataFile.
 */
package com.lanvodor.common.app;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("ALL")
public class ResourceUtils
{
    private static File apiFile;
    private static File dataFile;

    public static String join(List<String> list, String delim)
    {
        // An empty list returns "" before iter.next(), which would otherwise throw. Example:
        // ["ax","bx"] with "|" gives "ax|bx".
        if (list.isEmpty()) return "";
        Iterator<String> iter = list.iterator();
        StringBuffer buffer = new StringBuffer(iter.next());
        while (iter.hasNext())
        {
            buffer.append(delim).append(iter.next());
        }

        return buffer.toString();
    }

    public static void runDemo(String[] args)
    {
        try
        {
            apiFile = new File("RetrofitServiceApi.java");
            dataFile = new File("data.txt");

            FileInputStream fis = new FileInputStream(apiFile);
            byte[] data = new byte[(int) apiFile.length()];
            fis.read(data);
            fis.close();
            
            String template = new String(data, "UTF-8");
            String[] tokensVal = {"ax", "bx", "dx", "c", "acc"};

            List<String> tokens = Arrays.asList(tokensVal);
            // Produces the alternation "ax|bx|dx|c|acc". At "acc" the shorter "c" alternative
            // cannot match first, because the text there begins with "a", so "acc" is matched
            // whole.
            Pattern pattern = Pattern.compile(join(tokens, "|"));
            Matcher matcher = pattern.matcher("ax 5 5 dx 3 acc c ax bx");

            StringBuffer sb = new StringBuffer();

            Random rand = new Random();

            // Each match is swapped for one of the five tokens chosen at random. The tokens
            // contain no "$" or "\", so appendReplacement takes them literally. The output differs
            // on every run.
            while (matcher.find())
                matcher.appendReplacement(sb, tokens.get(rand.nextInt(tokens.size())));

            // Copies the text after the last match, here nothing, since the sample ends in a
            // token.
            matcher.appendTail(sb);

            System.out.println(sb);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opened on first use and kept open, so successive calls continue from the previous line.
     */
    private static BufferedReader reader;

    private static String readNextLine()
    {
        try
        {
            if (reader == null)
                reader = new BufferedReader(new FileReader(dataFile));

            String result = reader.readLine();

            // End of file and any failure, including dataFile not yet being set, both yield the
            // literal "ERROR", so callers cannot tell them apart from a line reading "ERROR".
            return result != null ? result : "ERROR";
        }
        catch (Exception e)
        {
            return "ERROR";
        }
    }
}
