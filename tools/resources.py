"""Builds the resources and R classes with Debian's aapt (aapt 1), run by tools/prepare.sh on every build.

Inputs:  src/main/AndroidManifest.xml, src/main/res, src/main/assets (if any), and target/aar/*/ (res/,
         AndroidManifest.xml, R.txt of each unpacked AAR), plus the sources, for the R packages they import.
Outputs: target/res/libs/<aar>/res   copies of the AARs' res, rewritten where aapt 1 rejects them
         target/res/app              src/main/res, linked, with values/public.xml cut to the resources that exist
         target/res/app.ap_          the resource package (resources.arsc, compiled XML, manifest)
         target/res/gen/<pkg>/R.java the app's R from aapt (android:lStar put back), copied whole into each
                                     other R package the code uses, and cut to its R.txt for each library
                                     (aapt's --extra-packages would copy it whole into all ~100 of them)
         target/build-src/r/...      those R.java files, where Kotlin and javac compile them
         target/classes/com/android/tools/test_config.properties, read by Robolectric (binary mode)
Cache:   each AAR's rewrite is redone only when its AAR is newer than the copy; aapt and the R files
         only when the hash of all inputs (file names, sizes, times, packages, this script) changes.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys

APP_PACKAGE = 'com.elrino.artimindchatbox'
MANIFEST = 'src/main/AndroidManifest.xml'
APP_RES = 'src/main/res'
APP_ASSETS = 'src/main/assets'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SOURCES = ['src/main/java', 'stubs']
OUT = 'target/res'
APP_RES_COPY = OUT + '/app'
APK = OUT + '/app.ap_'
GEN = OUT + '/gen'
R_SRC = 'target/build-src/r'
TEST_CONFIG = 'target/classes/com/android/tools/test_config.properties'
LSTAR_ID = 16844359  # android.R.attr.lStar in SDK 35 (android-all), absent from aapt 1's framework-res
SCRIPT_HASH = hashlib.sha1(open(__file__, 'rb').read()).hexdigest()


# ---- 1. rewrite a copy of each AAR's res where aapt 1 rejects it ----

def too_new(folder):
    """Folders qualified -v30 and higher use attributes and colours newer than aapt 1's API 29."""
    m = re.search(r'-v(\d+)(-|$)', folder)
    return m is not None and int(m.group(1)) >= 30


def rewrite_values(text, macros, fractions):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', rewrite_styleable, text, flags=re.S)
    return text


def rewrite_styleable(match):
    """Keeps each attr of a declare-styleable once; android: attrs lose their format."""
    seen = set()

    def attr(m):
        tag = m.group(0)
        name = re.search(r'name="([^"]+)"', tag).group(1)
        if name in seen:
            return ''
        seen.add(name)
        if name.startswith('android:'):
            tag = re.sub(r'\s*format="[^"]*"', '', tag)
        return tag
    # an attr is either <attr .../> or <attr ...>...</attr> (with enum/flag children)
    return re.sub(r'[ \t]*<attr\b[^>]*?/>\n?|[ \t]*<attr\b[^>]*?>.*?</attr>\n?', attr, match.group(0), flags=re.S)


def rewrite_any(text, macros, fractions):
    for name, value in macros.items():
        text = text.replace('@macro/' + name + '"', value + '"').replace('@macro/' + name + '<', value + '<')
    for name in fractions:
        text = re.sub(r'@dimen/' + re.escape(name) + r'\b', '@fraction/' + name, text)
    return re.sub(r'\s+android:lStar="[^"]*"', '', text)


def rewrite_aar_res(src, dest):
    texts = {}
    for folder in sorted(os.listdir(src)):
        if too_new(folder) or not os.path.isdir(os.path.join(src, folder)):
            continue
        for name in os.listdir(os.path.join(src, folder)):
            texts[(folder, name)] = open(os.path.join(src, folder, name), 'rb').read()
    macros, fractions = {}, set()
    for (folder, name), data in texts.items():
        if folder.startswith('values') and name.endswith('.xml'):
            text = data.decode('utf-8')
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
            fractions.update(re.findall(r'<dimen name="([^"]+)">[^<]*%</dimen>', text))
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    for (folder, name), data in texts.items():
        if name.endswith('.xml'):
            text = data.decode('utf-8')
            if folder.startswith('values'):
                text = rewrite_values(text, macros, fractions)
            if folder.startswith('layout'):
                text = re.sub(r'"@id/', '"@+id/', text)
            data = rewrite_any(text, macros, fractions).encode('utf-8')
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        with open(os.path.join(dest, folder, name), 'wb') as f:
            f.write(data)


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def library_res():
    """Returns [(package, rewritten res folder or None, R.txt path)] for every unpacked AAR."""
    libs = []
    for aar in sorted(glob.glob('target/aar/*/')):
        aar = aar.rstrip('/')
        package = manifest_package(aar + '/AndroidManifest.xml') if os.path.exists(aar + '/AndroidManifest.xml') else None
        res, dest = aar + '/res', OUT + '/libs/' + os.path.basename(aar) + '/res'
        if os.path.isdir(res):
            stamp = os.path.dirname(dest) + '/.done'
            if not (os.path.exists(stamp) and open(stamp).read() == SCRIPT_HASH
                    and os.path.getmtime(stamp) >= os.path.getmtime(aar)):
                rewrite_aar_res(res, dest)
                with open(stamp, 'w') as f:
                    f.write(SCRIPT_HASH)
        else:
            dest = None
        if package:
            libs.append((package, dest, aar + '/R.txt'))
    return libs


# ---- 2. the R packages the project's code reads ----

def code_r_packages():
    """Packages of `import x.R`, `import x.R as Y`, and of files that use R. in their own package."""
    packages = set()
    for root in SOURCES:
        for folder, _, files in os.walk(root):
            for name in files:
                if not name.endswith(('.kt', '.java')):
                    continue
                text = open(os.path.join(folder, name), encoding='utf-8', errors='replace').read()
                imports = re.findall(r'^import\s+([\w.]+)\.R\b(?:\s+as\s+\w+)?;?\s*$', text, re.M)
                packages.update(imports)
                if not imports and re.search(r'^(?!\s*(?://|\*)).*(?<![\w.])R\.(?:layout|id|string|drawable|color|dimen|style|'
                                             r'anim|raw|font|array|attr|styleable|xml|menu|mipmap|bool|integer|plurals)\.',
                                             text, re.M):
                    m = re.search(r'^package\s+([\w.]+)', text, re.M)
                    if m:
                        packages.add(m.group(1))
    packages.discard('android')
    return packages


# ---- 3. the app's res, with values/public.xml cut to the resources that exist ----

VALUE_TYPES = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}


def defined_resources(res):
    """(type, name) of each resource that the res folder defines, ids declared with @+id included."""
    found = set()
    for folder in os.listdir(res):
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            kind = folder.split('-')[0]
            text = open(path, encoding='utf-8', errors='replace').read() if name.endswith('.xml') else ''
            if kind == 'values':
                for tag, attrs in re.findall(r'<([\w-]+)\s([^>]*\bname="[^"]+"[^>]*)>', text):
                    item_type = re.search(r'\btype="([^"]+)"', attrs)
                    kind_of = item_type.group(1) if tag == 'item' and item_type else VALUE_TYPES.get(tag, tag)
                    found.add((kind_of, re.search(r'\bname="([^"]+)"', attrs).group(1)))
            else:
                found.add((kind, name.split('.')[0]))
            found.update(('id', i) for i in re.findall(r'"@\+id/(\w+)"', text))
    return found


def copy_app_res():
    """Links src/main/res into target; public.xml keeps only the entries whose resource exists, since
    aapt rejects a public id for a missing resource. Returns (entries in use, entries)."""
    shutil.rmtree(APP_RES_COPY, ignore_errors=True)
    shutil.copytree(APP_RES, APP_RES_COPY, copy_function=os.link)
    public = APP_RES_COPY + '/values/public.xml'
    if not os.path.exists(public):
        return 0, 0
    text = open(public, encoding='utf-8').read()
    os.remove(public)
    found = defined_resources(APP_RES_COPY)
    entries = re.findall(r'[ \t]*<public type="([^"]+)" name="([^"]+)"[^>]*/>\n', text)
    text = re.sub(r'[ \t]*<public type="([^"]+)" name="([^"]+)"[^>]*/>\n',
                  lambda m: m.group(0) if (m.group(1), m.group(2)) in found else '', text)
    with open(public, 'w', encoding='utf-8') as f:
        f.write(text)
    return len([e for e in entries if e in found]), len(entries)


# ---- 4. aapt, then the R classes ----

def inputs_hash(libs, packages):
    h = hashlib.sha1(SCRIPT_HASH.encode())
    for top in [MANIFEST, APP_RES, APP_ASSETS] + [d for _, d, _ in libs if d]:
        paths = [top] if os.path.isfile(top) else sorted(glob.glob(top + '/**', recursive=True))
        for p in paths:
            if os.path.isfile(p):
                st = os.stat(p)
                h.update(('%s %d %d\n' % (p, st.st_size, st.st_mtime_ns)).encode())
    h.update(' '.join(sorted(packages)).encode())
    return h.hexdigest()


def add_lstar(java):
    """Puts android:lStar, removed from the res for aapt 1, back into the ColorStateListItem styleable."""
    m = re.search(r'public static final int\[\] ColorStateListItem = \{([^}]*)\};', java)
    if not m or 'ColorStateListItem_android_lStar' in java:
        return java
    ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
    index = sum(1 for v in ids if v < LSTAR_ID)
    ids.insert(index, LSTAR_ID)
    java = java[:m.start(1)] + '\n            ' + ', '.join('0x%08x' % v for v in ids) + '\n        ' + java[m.end(1):]

    def shift(f):
        i = int(f.group(2))
        return f.group(1) + str(i + 1 if i >= index else i) + ';'
    java = re.sub(r'(public static final int ColorStateListItem_\w+\s*=\s*)(\d+);', shift, java)
    field = '        public static final int ColorStateListItem_android_lStar = %d;\n' % index
    at = java.index('public static final int ColorStateListItem_')
    at = java.rindex('\n', 0, at) + 1
    return java[:at] + field + java[at:]


def parse_r(java):
    """{(type, name): declaration line} of an aapt R.java."""
    fields, kind = {}, None
    for m in re.finditer(r'public static final class (\w+) \{|(public static final int(?:\[\])? (\w+)\s*=\s*(?:\{[^}]*\}|[^;]+);)', java):
        if m.group(1):
            kind = m.group(1)
        else:
            fields[(kind, m.group(3))] = m.group(2)
    return fields


def write_r(package, fields, names=None):
    body = {}
    for (kind, name), decl in fields.items():
        if names is None or (kind, name) in names:
            body.setdefault(kind, []).append('        ' + decl)
    text = 'package %s;\n\npublic final class R {\n' % package
    for kind in sorted(body):
        text += '    public static final class %s {\n%s\n    }\n' % (kind, '\n'.join(body[kind]))
    path = '%s/%s/R.java' % (GEN, package.replace('.', '/'))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(text + '}\n')


def r_txt_names(path):
    """(type, name) of each symbol in an AAR's R.txt; a styleable's index fields are named there too."""
    names = set()
    if os.path.exists(path):
        for line in open(path):
            parts = line.split()
            if len(parts) >= 3:
                names.add((parts[1], parts[2]))
    if ('styleable', 'ColorStateListItem') in names:
        names.add(('styleable', 'ColorStateListItem_android_lStar'))
    return names


def build(libs, packages):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    used, entries = copy_app_res()
    print('resources: %d of the %d ids in values/public.xml have their resource' % (used, entries))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', GEN, '-F', APK, '-S', APP_RES_COPY]
    for _, res, _ in libs:
        if res:
            cmd += ['-S', res]
    if os.path.isdir(APP_ASSETS):
        cmd += ['-A', APP_ASSETS]
    run = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if run.returncode != 0:
        sys.exit('aapt failed:\n' + run.stdout)
    app_r = '%s/%s/R.java' % (GEN, APP_PACKAGE.replace('.', '/'))
    java = add_lstar(open(app_r).read())
    fields = parse_r(java)
    write_r(APP_PACKAGE, fields)
    for package in packages - {APP_PACKAGE}:
        write_r(package, fields)
    for package, _, r_txt in libs:
        if package not in packages and package != APP_PACKAGE:
            names = r_txt_names(r_txt)
            if names:
                write_r(package, fields, names)


def main():
    os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
    os.makedirs(OUT, exist_ok=True)
    libs = library_res()
    packages = code_r_packages()
    key = inputs_hash(libs, packages)
    stamp = OUT + '/.inputs'
    if not (os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(APK)):
        build(libs, packages)
        with open(stamp, 'w') as f:
            f.write(key)
    shutil.rmtree(R_SRC, ignore_errors=True)
    shutil.copytree(GEN, R_SRC)
    os.makedirs(os.path.dirname(TEST_CONFIG), exist_ok=True)
    with open(TEST_CONFIG, 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.abspath(APK))
        f.write('android_merged_manifest=%s\n' % os.path.abspath(MANIFEST))
        if os.path.isdir(APP_ASSETS):
            f.write('android_merged_assets=%s\n' % os.path.abspath(APP_ASSETS))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


main()
