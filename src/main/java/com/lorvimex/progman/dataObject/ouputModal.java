/*
 * Carries the parts of one run output, namely result, warnings, errors, stats and a files value of
 * any type. The capitalised field names match the keys of that output, and @Keep preserves them.
 * Unlike the other data classes here it has no no-arg constructor, so it is built only through the
 * five-argument one.
 */
package com.lorvimex.progman.dataObject;

import androidx.annotation.Keep;

import java.lang.reflect.Array;

@Keep
public class ouputModal {
    public String Result,Warnings,Errors,Stats;
    public Object Files;

    public ouputModal(String result,String warnings,String errors,String stats,Object files) {
        Result = result;
        Warnings = warnings;
        Errors = errors;
        Stats = stats;
        Files = files;
    }

    public String getErrors() {
        return Errors;
    }

    /**
     * The files value is returned as its toString text, and a null value stays null instead of
     * becoming "null".
     */
    public String getFiles() {
        if (Files != null){
            return Files.toString();
        }
        return null;
    }

    public String getResult() {
        return Result;
    }

    public String getStats() {
        return Stats;
    }

    public String getWarnings() {
        return Warnings;
    }

    public void setErrors(String errors) {
        Errors = errors;
    }

    public void setFiles(Array files) {
        Files = files;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setStats(String stats) {
        Stats = stats;
    }

    public void setWarnings(String warnings) {
        Warnings = warnings;
    }
}
