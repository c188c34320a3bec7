package com.elnono.secretdj.ui;

/**
 * Shows the user a message with a title and one button.
 */
public interface InformationMessage
{
    void showInformationDialog(String title, String message, String buttonText);
}
