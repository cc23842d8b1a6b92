/*
 * STAND-IN, not the real licensing library.
 *
 * The desktop program loads its licensing library through JNA under the name "TurboActivate"
 * (tools/charter/TurboActivateNative, TurboActivate.GetLibraryLocation()). The real library
 * can't be had here, so this file builds a library of that name with the functions the program
 * calls. It refuses everything: the product is never genuine or activated, the trial has no days
 * left, no product key is valid and activation always fails. There is no key, setting, file,
 * date or switch that makes any check pass.
 *
 * It hands out a handle once the product details file (TurboActivate.dat, next to the library)
 * has been read, so that the program gets as far as its licence dialogs. The status codes are
 * those of the library's documented API.
 */
#include <stdint.h>
#include <stdio.h>

#define TA_OK               0x00
#define TA_FAIL             0x01
#define TA_E_PKEY           0x02
#define TA_E_ACTIVATE       0x03
#define TA_E_INVALID_HANDLE 0x1B
#define TA_E_TRIAL_EXPIRED  0x1E

/* The one handle this library gives out. */
#define TA_HANDLE 1

static int pdets_loaded = 0;

static int bad_handle(uint32_t handle)
{
    return handle != TA_HANDLE;
}

int TA_PDetsFromPath(const char *path)
{
    FILE *file = fopen(path, "rb");
    if (file == NULL)
        return TA_FAIL;
    fclose(file);
    pdets_loaded = 1;
    return TA_OK;
}

uint32_t TA_GetHandle(const char *versionGuid)
{
    return (pdets_loaded && versionGuid != NULL && versionGuid[0] != '\0') ? TA_HANDLE : 0;
}

int TA_Activate(uint32_t handle, const void *options)
{
    (void) options;
    return bad_handle(handle) ? TA_E_INVALID_HANDLE : TA_E_PKEY;
}

int TA_CheckAndSavePKey(uint32_t handle, const char *productKey, uint32_t flags)
{
    (void) productKey;
    (void) flags;
    return bad_handle(handle) ? TA_E_INVALID_HANDLE : TA_FAIL;
}

int TA_GetPKey(uint32_t handle, char *buffer, int size)
{
    (void) buffer;
    (void) size;
    return bad_handle(handle) ? TA_E_INVALID_HANDLE : TA_E_PKEY;
}

int TA_GetFeatureValue(uint32_t handle, const char *featureName, char *buffer, int size)
{
    (void) featureName;
    (void) buffer;
    (void) size;
    return bad_handle(handle) ? TA_E_INVALID_HANDLE : TA_FAIL;
}

int TA_IsActivated(uint32_t handle)
{
    return bad_handle(handle) ? TA_E_INVALID_HANDLE : TA_FAIL;
}

int TA_IsGenuineEx(uint32_t handle, const void *options)
{
    (void) options;
    return bad_handle(handle) ? TA_E_INVALID_HANDLE : TA_E_ACTIVATE;
}

int TA_IsProductKeyValid(uint32_t handle)
{
    return bad_handle(handle) ? TA_E_INVALID_HANDLE : TA_FAIL;
}

int TA_UseTrial(uint32_t handle, uint32_t flags, const char *extraData)
{
    (void) flags;
    (void) extraData;
    return bad_handle(handle) ? TA_E_INVALID_HANDLE : TA_E_TRIAL_EXPIRED;
}

int TA_TrialDaysRemaining(uint32_t handle, uint32_t flags, uint32_t *daysRemaining)
{
    (void) flags;
    if (bad_handle(handle))
        return TA_E_INVALID_HANDLE;
    *daysRemaining = 0;
    return TA_OK;
}
